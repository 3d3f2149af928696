/*
 * Describes a websocket message: method code WEBSOCKET, a URL formatted from the websocket
 * template with the login uid and push id, and public req, seq and sid strings. dePackage returns
 * null, and there is no body or content type, so this class parses no reply.
 */
package com.brarano.app.protocol;

import com.brarano.app.log.ApiUrls;
import com.brarano.app.core.MeowApp;
import com.brarano.app.util.StringUtils;

import java.io.Serializable;

public class WebSocketRequest extends BaseRequest implements Serializable {

    private static final long serialVersionUID = -9117612131063668748L;

    public String req;
    /**
     * Declares its own seq, which hides the base field. getSeq and setSeq are overridden to use
     * this one, so the base seq stays unset.
     */
    public String seq;

    /**
     * Starts as "0" until setSid changes it.
     */
    public String sid = "0";

    public String getReq() {
        return req;
    }

    @Override
    public String getSeq() {
        return seq;
    }

    public String getSid() {
        return sid;
    }

    @Override
    public int getMethod() {
        return WEBSOCKET;
    }

    @Override
    public String getUrl() {
        // The uid is turned into text by string concatenation before formatting.
        return StringUtils.formatUrl(ApiUrls.WEBSOCKET_URL, "" + MeowApp.getInstance().getLoginUid(), MeowApp.getInstance().getPushId());
    }

    public void setReq(String req) {
        this.req = req;
    }

    @Override
    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    @Override
    public Object dePackage(String json) {
        return null;
    }

    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public String getHttpEntity() {
        return null;
    }

}
