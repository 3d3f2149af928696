/*
 * Abstract base for API request objects. Each subclass supplies its URL, method code, content type
 * and body text, plus a dePackage step that turns the reply JSON into a response object. This base
 * keeps the per-request headers, URL parameters, a command id and a sequence string. The headers,
 * URL parameters and command id are transient, so both Java serialization and Gson skip them. That
 * leaves seq as the only instance field here that Gson writes when a subclass serializes itself as
 * its body.
 */
package com.brarano.app.protocol;

import java.io.Serializable;
import java.util.HashMap;

/**
 * @className: BaseRequest
 */
public abstract class BaseRequest implements Serializable {

    private static final long serialVersionUID = -5086584519977759688L;
    /**
     * Method codes returned by getMethod. The payment requests return the raw number 1 instead
     * of its name.
     */
    public static final int HTTP_GET = 0;
    public static final int HTTP_POST = 1;
    public static final int HTTP_PUT = 2;
    public static final int HTTP_PATCH = 3;
    public static final int HTTP_DELETE = 4;
    public static final int HTTP_POST_UPYUN = 5;
    public static final int HTTP_S3 = 6;
    public static final int WEBSOCKET = 7;
    public static final String CONTENT_TYPE_GSON = "application/json;charset=UTF-8";
    public static final String CONTENT_TYPE_URLENCODED = "application/x-www-form-urlencoded;charset=UTF-8";

    /**
     * Created in the instance initializer, so addHeader never meets a null map.
     */
    private transient HashMap<String, String> headers;
    public String seq;
    protected transient int commandId;
    /**
     * Stays null until the first addUrlParams call, so getUrlParams can return null.
     */
    private transient HashMap<String, String> urlParams;

    {
        headers = new HashMap<>();
    }

    public void addHeader(String paramName, String paramValue) {
        this.headers.put(paramName, paramValue);
    }

    public void addUrlParams(String key, String value) {
        if (this.urlParams == null) {
            this.urlParams = new HashMap<>();
        }

        // A pair with a null key or value is dropped silently, though the map is still created.
        if ((key != null) && (value != null)) {
            this.urlParams.put(key, value);
        }
    }

    /**
     * @return the response
     */
    public abstract Object dePackage(String paramJson);

    public int getCommandId() {
        return commandId;
    }

    public abstract String getContentType();

    public abstract String getHttpEntity();

    public HashMap<String, String> getHeaders() {
        return this.headers;
    }

    public abstract int getMethod();

    public String getSeq() {
        return seq;
    }

    public abstract String getUrl();

    public HashMap<String, String> getUrlParams() {
        return this.urlParams;
    }

    public void setCommandId(int reqId) {
        this.commandId = reqId;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

}
