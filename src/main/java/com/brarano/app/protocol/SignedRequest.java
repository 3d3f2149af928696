/*
 * Sends command 32 as a GET with s, t and f added to SIGNED_QUERY as a query string. The reply is
 * decoded into BlankResponse2.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class SignedRequest extends BaseRequest {

    private static final long serialVersionUID = 2637930783780410130L;

    private String s;
    private String t;
    private String f;

    public SignedRequest() {
        super();
        setCommandId(32);
    }

    @Override
    public Object dePackage(String str) {
        return new Gson().fromJson(str, BlankResponse2.class);
    }

    public String getF() {
        return f;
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

    public String getS() {
        return s;
    }

    public String getT() {
        return t;
    }

    @Override
    public String getUrl() {
        // Values are concatenated as they are: s "a", t "1", f "x" gives SIGNED_QUERY?s=a&t=1&f=x.
        // A null field appears as the text null, and an & or = inside a value changes how the
        // query is split.
        return ApiUrls.SIGNED_QUERY + "?s=" + s + "&t=" + t + "&f=" + f;
    }

    public void setF(String f) {
        this.f = f;
    }

    public void setS(String s) {
        this.s = s;
    }

    public void setT(String t) {
        this.t = t;
    }
}
