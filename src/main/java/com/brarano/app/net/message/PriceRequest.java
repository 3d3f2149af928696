/*
 * POST request with command id 110 that sends the price to CHECK_PRICE_URL and decodes the reply
 * as an AckResponse.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

/**
 * 免费时长或通话前确认价格
 * 
 */
public class PriceRequest extends BaseRequest {

    private static final long serialVersionUID = -563398380820418152L;

    // 通话前请求确认价格参数实体
    private String price;

    // 构造函数
    public PriceRequest() {
        setCommandId(110);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.brarano.app.protocol.BaseRequest#dePackage(java.lang.String)
     */
    @Override
    public Object dePackage (String response) {
        return new Gson().fromJson(response, AckResponse.class);
    }

    @Override
    public String getHttpEntity () {
        // Gson serializes this object itself, so the body holds price plus any non-transient
        // fields inherited from BaseRequest. Static serialVersionUID is skipped. For example,
        // setPrice("30") puts "price":"30" in the body, and a null price is left out because Gson
        // omits nulls by default.
        return new Gson().toJson(this);
    }

    /**
     * @return the price
     */
    public String getPrice () {
        return price;
    }

    /**
     * @return the url
     */
    @Override
    public String getUrl () {
        return ApiUrls.CHECK_PRICE_URL;
    }

    /**
     * @param price
     *            the price to set
     */
    public void setPrice (String price) {
        this.price = price;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.brarano.app.protocol.BaseRequest#getMethod()
     */
    @Override
    public int getMethod () {
        return HTTP_POST;
    }

    /* (non-Javadoc)
     * @see com.brarano.app.protocol.BaseRequest#getContentType()
     */
    @Override
    public String getContentType () {
        return null;
    }
}
