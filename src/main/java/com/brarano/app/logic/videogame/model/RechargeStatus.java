/*
 * Holds the two recharge flags that Gson reads as integers from isRechargeVIP and isRechargeCard,
 * and exposes each as a boolean that is true only for the value 1.
 */
package com.brarano.app.logic.videogame.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RechargeStatus implements Serializable {
    private static final long serialVersionUID = -1319080151969424297L;

    /**
     * 是否是Vip
     */
    @SerializedName(value = "isRechargeVIP")
    private int isRechareVip;

    /**
     * 是否充值次卡
     */
    @SerializedName(value = "isRechargeCard")
    private int isRechargeCard;

    public boolean isRechargeVip() {
        return isRechareVip == 1;
    }

    public boolean isRechargeCard() {
        return isRechargeCard == 1;
    }
}
