/*
 * GET request to the config URL that reads the reply as a BlankResponse, so only envelope fields
 * survive. Its body is the Gson form of this object, which carries only the inherited seq because
 * the other base fields are transient.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class ConfigRequest extends BaseRequest {

    private static final long serialVersionUID = 6566533051192498287L;

    public ConfigRequest() {
        setCommandId(188);
    }

    @Override
    public Object dePackage(String paramJson) {
        return new Gson().fromJson(paramJson, BlankResponse.class);
    }

    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public String getUrl() {
        return ApiUrls.CONFIG;
    }

}
