/*
 * Looks up the OS language for a suid as command 177 by GET. The suid is formatted into SUID_QUERY
 * with StringUtils.format, and the reply is decoded into OsLanguageResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.util.StringUtils;

public class SuidQueryRequest extends BaseRequest {
    private static final long serialVersionUID = 704167272696988209L;

    private String suid;

    public SuidQueryRequest() {
        super();
        setCommandId(177);
    }

    @Override
    public Object dePackage(String str) {
        return new Gson().fromJson(str, OsLanguageResponse.class);
    }

    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public String getHttpEntity() {
        // The JSON holds suid and any inherited fields, while the lookup itself is addressed
        // through the URL built in getUrl.
        return new Gson().toJson(this);
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    public String getSuid() {
        return suid;
    }

    @Override
    public String getUrl() {
        return StringUtils.format(
                ApiUrls.SUID_QUERY,
                suid);
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }
}
