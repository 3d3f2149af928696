/*
 * Holds the account-binding result the server returns. Gson fills it when AccountBindResponse is
 * parsed, and each JSON key maps to the field of the same name because no field carries a
 * SerializedName.
 */
package com.brarano.app.net.message;

import java.io.Serializable;

public class AccountBindInfo implements Serializable {

    private static final long serialVersionUID = -1978376421814299375L;
    private int bindStatus;
    /**
     * Stays null when the reply has no "code" key, like the other object fields; bindStatus
     * defaults to 0 instead.
     */
    private String code;
    /**
     * 钻石数量
     */
    private String diamond;
    private String emailAccount;
    private String exchange;
    private String openId;
    private String paypalAccount;


    public int getBindStatus() {
        return bindStatus;
    }

    public String getCode() {
        return code;
    }

    public String getDiamond() {
        return diamond;
    }

    public String getEmailAccount() {
        return emailAccount;
    }

    public String getExchange() {
        return exchange;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPaypalAccount() {
        return paypalAccount;
    }

    /**
     * Declared after the getters, but it is still an instance field mapped from the "unionId" key
     * like the others.
     */
    private String unionId;

    public String getUnionId() {
        return unionId;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public void setEmailAccount(String emailAccount) {
        this.emailAccount = emailAccount;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPaypalAccount(String paypalAccount) {
        this.paypalAccount = paypalAccount;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }


}
