/*
 * Builds command 93, a POST to SUBMIT_CODE_URL. Its JSON body is only the AuthInfo given to
 * setData, while the code travels as a request header, and replies parse into CodeResponse. The
 * header is added when setCode runs and the body is built from data whenever getHttpEntity runs,
 * so both setters must be called before sending.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.protocol.BaseRequest;
import com.brarano.app.util.StringUtils;
import com.brarano.app.log.ApiUrls;

public class CodeSubmitRequest extends BaseRequest {

    private static final long serialVersionUID = -3357399648940615661L;
    private String code;
    private AuthInfo data;

    public CodeSubmitRequest(){
        setCommandId(93);
    }

    /**
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * @return the data
     */
    public AuthInfo getData() {
        return data;
    }

    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public Object dePackage(String response) {
        return (new Gson().fromJson(response ,CodeResponse.class));
    }

    @Override
    public String getHttpEntity() {
        // If setData was never called, Gson renders the null as the text null.
        return new Gson().toJson(getData());
    }

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public String getUrl() {
        return ApiUrls.SUBMIT_CODE_URL;
    }

    public void setCode(String code) {
        this.code = code;
        // A blank code records the field but adds no header.
        if(!StringUtils.isBlank(code)){
            addHeader("code", code);
        }
    }

    public void setData(AuthInfo authInfo) {
        this.data = authInfo;
    }

}
