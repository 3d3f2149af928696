/*
 * Paged GET request, command 82, whose target URL depends on type and whose replies parse into
 * PagedListResponse2. Set type, then page: setPage writes the page and size URL parameters at
 * once, while getUrl reads type only when the URL is built.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;
import com.brarano.app.util.StringUtils;

import java.io.Serializable;

public class GamePageRequest extends BaseRequest implements Serializable{

    private static final long serialVersionUID = 4531880698376559748L;

    private int page,type;
    private int size = 30;

    public GamePageRequest(){
        setCommandId(82);
    }

    @Override
    public Object dePackage(String response) {
        return (new Gson().fromJson(response ,PagedListResponse2.class));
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

    public int getPage() {
        return page;
    }
    public int getType(){
        return type;
    }

    @Override
    public String getUrl() {
        // Types 2000, 2001 and 2002 pick fixed URLs. Any other type, for example 5, is filled into
        // CALL_RECORD_URL through StringUtils.format.
        if(type==2000){
            return ApiUrls.ORDER_RECORD_URL;
        }else if(type==2001){
            return ApiUrls.USER_INCOME_URL;
        }else if(type==2002){
            return ApiUrls.ANCHOR_INCOME_URL;
        }
        return StringUtils.format(ApiUrls.CALL_RECORD_URL, getType());
    }

    public void setPage(int page) {
        this.page = page;
        // size has no setter, so each page asks for 30 rows.
        addUrlParams("page", ""+page);
        addUrlParams("size", ""+size);
    }

    public void setType(int type) {
        this.type = type;
    }
}
