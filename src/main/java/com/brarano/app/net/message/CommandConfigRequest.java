/*
 * Parameterless GET request with command id 112 that reads the application configuration address.
 * The reply is decoded as a ProductListResponse, so the configuration arrives as an array of
 * ProductModels.ProductDetail. Neither a body nor a content type is sent.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

public class CommandConfigRequest extends BaseRequest {
    private static final long serialVersionUID = -8875373282233110130L;

    //构造函数
    public CommandConfigRequest() {
        setCommandId(112);
    }
    /*
     * (non-Javadoc)
     * 
     * @see com.brarano.app.protocol.BaseRequest#dePackage(java.lang.String)
     */
    @Override
    public Object dePackage (String response) {
            // The config reply shares the product list shape, so each entry exposes the
            // ProductDetail getters, including the derived range label and percentage.
            return new Gson().fromJson(response, ProductListResponse.class);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.brarano.app.protocol.BaseRequest#getMethod()
     */
    @Override
    public int getMethod () {
        return HTTP_GET;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.brarano.app.protocol.BaseRequest#getUrl()
     */
    @Override
    public String getUrl () {
        return ApiUrls.APP_CONFIG_URL;
    }

    /* (non-Javadoc)
     * @see com.brarano.app.protocol.BaseRequest#getContentType()
     */
    @Override
    public String getContentType () {
        return null;
    }

    /* (non-Javadoc)
     * @see com.brarano.app.protocol.BaseRequest#getHttpEntity()
     */
    @Override
    public String getHttpEntity () {
        return null;
    }
}
