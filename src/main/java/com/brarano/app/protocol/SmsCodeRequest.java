/*
 * POST request that sends a phone number and country code as the Gson JSON of this object and
 * reads the reply as SmsCodeResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brarano.app.log.ApiUrls;

public class SmsCodeRequest extends BaseRequest {

    private static final long serialVersionUID = 704167272696988209L;

    /**
     * On the wire the country code is written under the key "code".
     */
    @SerializedName("code")
    private String countryCode;

    private String phoneNumber;

    public SmsCodeRequest() {
        setCommandId(8);
    }

    @Override
    public Object dePackage(String paramJson) {
        return new Gson().fromJson(paramJson, SmsCodeResponse.class);
    }

    @Override
    public String getContentType() {
        return null;
    }

    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public String getHttpEntity() {
        // For example, countryCode "44" and phoneNumber "7700" with seq unset give a body holding
        // "code":"44" and "phoneNumber":"7700". Null values are left out by default.
        return new Gson().toJson(this);
    }

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public String getUrl() {
        return ApiUrls.SMS_CODE;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

}
