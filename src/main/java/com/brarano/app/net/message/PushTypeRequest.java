/*
 * Command 176 is a POST to PUSH_TYPE_URL with a UTF-8 JSON content type, sending the bodys map as
 * a JSON object. Replies parse into EmptyResponse2. Calling a setter again overwrites that key in
 * the map.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;
import com.brarano.app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class PushTypeRequest extends BaseRequest {

    private static final long serialVersionUID = -1261997827002589244L;

    public PushTypeRequest() {
        setCommandId(176);
    }
    private Map<String,String> bodys = new HashMap<String,String>();

    @Override
    public String getContentType() {
        return "application/json;charset=UTF-8";
    }

    @Override
    public Object dePackage(String response) {
        return (new Gson().fromJson(response ,EmptyResponse2.class));
    }

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(bodys);
    }

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public String getUrl() {
        return ApiUrls.PUSH_TYPE_URL;
    }
    public void setGid(String gid){
        // An empty gid leaves the key out entirely, so the body may hold only pushType.
        if(!StringUtils.isEmpty(gid)){
            bodys.put("gid", gid);
        }
    }

    public void setPushType(int type){
        // The type is sent as a string, so 3 becomes "3".
        bodys.put("pushType",""+type);
    }
}
