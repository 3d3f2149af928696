/*
 * Posts to ApiUrls.VIRTUAL_CALL_URL with a JSON content type and an empty body, and parses the
 * reply as VirtualCallResponse.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

public class VirtualCallRequest extends BaseRequest {

    private static final long serialVersionUID = -3530704708645009763L;

    /**
     * Expose only takes effect on a Gson built with excludeFieldsWithoutExposeAnnotation, and this
     * field is not part of the body here.
     */
    @Expose
    private boolean isVirtualCall = false;

    public VirtualCallRequest() {
        super();
        setCommandId(191);
    }

    @Override
    public Object dePackage(String json) {
        return new Gson().fromJson(json, VirtualCallResponse.class);
    }

    @Override
    public String getContentType() {
        return "application/json;charset=UTF-8";
    }

    @Override
    public String getHttpEntity() {
        // Returns an empty string, where the GET requests in this package return null.
        return "";
    }

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public String getUrl() {
        return ApiUrls.VIRTUAL_CALL_URL;
    }

    public boolean isVirtualCall() {
        return isVirtualCall;
    }

    public void setVirtualCall(boolean isVirtualCall) {
        this.isVirtualCall = isVirtualCall;
    }
}
