/*
 * POST request that sends the city, a coordinates string, country, region and user IP as the Gson
 * JSON of this object; the reply is read as NullResponse. Country has no setter here, so it stays
 * null, and Gson leaves null fields out of its output by default.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class LocationRequest2 extends BaseRequest {

    private static final long serialVersionUID = -7209823697047051309L;
    private String city;
    private String cityLatLong;
    private String country;
    private String region;
    private String userIP;

    public LocationRequest2() {
        setCommandId(197);
    }

    @Override
    public Object dePackage(String paramJson) {
        return new Gson().fromJson(paramJson, NullResponse.class);
    }

    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public String getHttpEntity() {
        // Gson writes the inherited seq along with these fields and skips the transient base
        // fields.
        return new Gson().toJson(this);
    }

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public String getUrl() {
        return ApiUrls.LOCATION;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityLatLong(String cityLatLong) {
        this.cityLatLong = cityLatLong;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setUserIP(String userIP) {
        this.userIP = userIP;
    }

}
