/*
 * Holds the details of one withdrawal target, whose kind is one of the TYPE_ constants stored as
 * its decimal text. Each setter stores its field and also puts the same value into the data map
 * under the field's name, so the map collects the values set through the setters and fields never
 * set are absent from it.
 */
package com.brarano.app.net.message;

import java.io.Serializable;
import java.util.HashMap;

public class WithdrawAccount implements Serializable {

    private static final long serialVersionUID = -7048538843285773296L;
    /**
     * Kept in type as text, e.g. TYPE_PAYPAL becomes "2", which is the value isPaypal compares
     * against.
     */
    public static final int TYPE_WECHAT = 0, TYPE_ALIPAY = 1, TYPE_PAYPAL = 2, TYPE_EMAIL = 3;
    private String type;
    /**
     * Keyed by field name; setting a field twice overwrites its entry, and a null value is stored
     * as a null entry rather than removed.
     */
    private HashMap<String,String> data=new HashMap<>();

    private String emailAccount;
    private String paypalAccount;
    private String code;

    private String openId;
    private String unionId;

    private String diamond;

    /**
     * Returns the map itself, so changes made by the caller alter this account's data.
     */
    public HashMap<String, String> getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public WithdrawAccount(int type){
        this.type=type+"";
    }

    /**
     * True only when type is "2"; a null type gives false.
     */
    public boolean isPaypal() {
        if (type != null && type.equals(TYPE_PAYPAL + "")) {
            return true;
        }
        return false;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
        data.put("openId",openId);
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
        data.put("unionId",unionId);
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getEmailAccount() {
        return emailAccount;
    }

    public String getPaypalAccount() {
        return paypalAccount;
    }

    public void setEmailAccount(String emailAccount) {
        this.emailAccount = emailAccount;
        data.put("emailAccount",emailAccount);
    }

    public void setPaypalAccount(String paypalAccount) {
        this.paypalAccount = paypalAccount;
        data.put("paypalAccount",paypalAccount);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
        data.put("code",code);
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
        data.put("diamond",diamond);
    }
}
