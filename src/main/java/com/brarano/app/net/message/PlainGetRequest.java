/*
 * Command 126 is a body-less GET to STYLE_UPDATE_URL with no content type. Gson parses its reply
 * into ItemListResponse. The class declares no request fields or setters of its own.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

public class PlainGetRequest extends BaseRequest {

    private static final long serialVersionUID = -1715562173437773691L;

    public PlainGetRequest() {
        setCommandId(126);
    }

    @Override
    public Object dePackage(String response) {
        return (new Gson().fromJson(response ,ItemListResponse.class));
    }

    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public String getHttpEntity() {
        return null;
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public String getUrl() {

        return ApiUrls.STYLE_UPDATE_URL;
    }
}
