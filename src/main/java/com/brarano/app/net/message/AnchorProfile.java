/*
 * Describes an anchor's profile as decoded from JSON, with the audit and order states stored as
 * ints and read through isAuth and isLive. Three fields take different JSON keys through
 * SerializedName, while the rest map by their own names. Values missing from the JSON keep their
 * defaults: 0 for ints and null for strings.
 */
package com.brarano.app.net.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnchorProfile implements Serializable {

    /**
     * The five audit states run from 0 to 4, and only AUTH_STATE_PASS makes isAuth true.
     */
    public static final int AUTH_STATE_NO_PASS = 0;
    public static final int AUTH_STATE_NO_SUBMIT = 3;
    public static final int AUTH_STATE_NO_VIDEO = 4;
    public static final int AUTH_STATE_PASS = 1;
    public static final int AUTH_STATE_PEDDING = 2;
    /**
     * Order states; any value other than 1 reads as not accepting calls.
     */
    public static final int LIVE_STATE_ACCEPT_CALL = 1;
    public static final int LIVE_STATE_NO_ACCEPT_CALL = 0;
    private String agencyStatus;
    private String anchorType;
    private String appraise_cnt;
    /**
     * Filled from the "auditStatus" key; a missing key leaves 0, which equals AUTH_STATE_NO_PASS.
     */
    @SerializedName("auditStatus")
    private int auth_state;
    private int bindInvitecode;
    private int followCount;
    private int giftCnt;
    private String identityStatus;
    /**
     * Filled from "orderStatus"; a missing key leaves 0, which equals LIVE_STATE_NO_ACCEPT_CALL.
     */
    @SerializedName("orderStatus")
    private int live_state;
    /**
     * Filled from the "pVideoCount" key.
     */
    @SerializedName("pVideoCount")
    private int privateVideoCount;
    private String uId;
    private String vcr_url;
    private int videoCount;
    private String vipDesc;
    private String vipStatus;

    public String getAgencyStatus() {
        return agencyStatus;
    }

    public String getAnchorType() {
        return anchorType;
    }

    public String getAppraise_cnt() {
        return appraise_cnt;
    }

    public int getAuth_state() {
        return auth_state;
    }

    public int getBindInvitecode() {
        return bindInvitecode;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getGiftCnt() {
        return giftCnt;
    }

    public String getIdentityStatus() {
        return identityStatus;
    }

    public int getLive_state() {
        return live_state;
    }

    public int getPrivateVideoCount() {
        return privateVideoCount;
    }

    public String getVcr_url() {
        return vcr_url;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public String getVipDesc() {
        return vipDesc;
    }

    public String getVipStatus() {
        return vipStatus;
    }

    public String getuId() {
        return uId;
    }

    public boolean isAuth() {
        // For example auth_state 2 (pending) or 4 gives false; only 1 gives true.
        return auth_state == AUTH_STATE_PASS;
    }

    public boolean isLive() {
        // Any order state other than 1 returns false, including codes the constants do not name.
        return live_state == LIVE_STATE_ACCEPT_CALL;
    }

    public void setAgencyStatus(String agencyStatus) {
        this.agencyStatus = agencyStatus;
    }

    public void setAnchorType(String anchorType) {
        this.anchorType = anchorType;
    }

    public void setAppraise_cnt(String appraise_cnt) {
        this.appraise_cnt = appraise_cnt;
    }

    public void setAuth_state(int auth_state) {
        this.auth_state = auth_state;
    }

    public void setBindInvitecode(int bindInvitecode) {
        this.bindInvitecode = bindInvitecode;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setGiftCnt(int giftCnt) {
        this.giftCnt = giftCnt;
    }

    public void setIdentityStatus(String identityStatus) {
        this.identityStatus = identityStatus;
    }

    public void setLive_state(int live_state) {
        this.live_state = live_state;
    }

    public void setPrivateVideoCount(int privateVideoCount) {
        this.privateVideoCount = privateVideoCount;
    }

    public void setVcr_url(String vcr_url) {
        this.vcr_url = vcr_url;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public void setVipDesc(String vipDesc) {
        this.vipDesc = vipDesc;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }
}
