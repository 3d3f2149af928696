/*
 * Sends command 31 as an HTTP DELETE to the POLL URL and decodes the reply into
 * BlankResultResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class PollRequest extends BaseRequest {

    private static final long serialVersionUID = 1078724170556715548L;

    public PollRequest() {
        super();

        setCommandId(31);
    }

    @Override
    public Object dePackage(String str) {
        return new Gson().fromJson(str, BlankResultResponse.class);
    }

    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public String getHttpEntity() {
        // The class declares no fields, so this JSON carries only inherited non-transient fields.
        return new Gson().toJson(this);
    }

    @Override
    public int getMethod() {
        return HTTP_DELETE;
    }

    @Override
    public String getUrl() {
        return ApiUrls.POLL;
    }
}
