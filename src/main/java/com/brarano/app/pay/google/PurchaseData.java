package com.brarano.app.pay.google;

import com.android.billingclient.api.AccountIdentifiers;

/**
 * The fields of a Google Play purchase, as they are reported to the server (Gson).
 */
public class PurchaseData {

    private String type;
    private String orderId;
    private String packageName;
    private String sku;
    private long purchaseTime;
    private int purchaseState;
    private String obfuscatedAccountId;
    private String obfuscatedProfileId;
    private String purchaseToken;
    private String originalJson;
    private String signature;

    public void setType(String type) {
        this.type = type;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setPurchaseState(int purchaseState) {
        this.purchaseState = purchaseState;
    }

    public void setAccountIdentifiers(AccountIdentifiers identifiers) {
        this.obfuscatedAccountId = identifiers != null ? identifiers.getObfuscatedAccountId() : null;
        this.obfuscatedProfileId = identifiers != null ? identifiers.getObfuscatedProfileId() : null;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setOriginalJson(String originalJson) {
        this.originalJson = originalJson;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
