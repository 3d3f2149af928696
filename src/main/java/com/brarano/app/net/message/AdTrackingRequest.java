/*
 * Builds an ad-tracking POST. The setters fill the fields, getHttpEntity serializes the whole
 * object to JSON under the f_ keys, and dePackage parses the reply as a SimpleResponse.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

public class AdTrackingRequest extends BaseRequest {

    @SerializedName("f_ad")
    private String ad;
    @SerializedName("f_adaccount")
    private String adaccount;
    @SerializedName("f_adset")
    private String adset;
    @SerializedName("f_campaign")
    private String campaign;
    /**
     * Sent as a number, so it goes out as 0 if never set; unset string fields are left out because
     * Gson skips nulls by default.
     */
    @SerializedName("f_createtime")
    private long createTime;
    @SerializedName("f_target_url")
    private String targetUrl;

    public AdTrackingRequest() {
        super();
        setCommandId(195);
    }

    @Override
    public Object dePackage(String json) {
        return new Gson().fromJson(json, SimpleResponse.class);
    }

    @Override
    public String getHttpEntity() {
        // Any non-transient instance fields inherited from BaseRequest are written too, alongside
        // the f_ keys.
        return new Gson().toJson(this);
    }

    @Override
    public String getContentType() {
        // Declares the JSON that getHttpEntity produces.
        return "application/json;charset=UTF-8";
    }

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public String getUrl() {
        return ApiUrls.AD_TRACKING_URL;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public void setAdaccount(String adaccount) {
        this.adaccount = adaccount;
    }

    public void setAdset(String adset) {
        this.adset = adset;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
