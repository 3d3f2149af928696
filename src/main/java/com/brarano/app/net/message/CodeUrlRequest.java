/*
 * GET request whose address the caller supplies through setUrl rather than a fixed constant.
 * setCode adds a code query parameter, and the reply is decoded as a CheckInResponse. No body or
 * content type is sent.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.protocol.BaseRequest;

import java.io.Serializable;

public class CodeUrlRequest extends BaseRequest implements Serializable {
    private static final long serialVersionUID = -5448924947119800157L;
    private String code;
    /**
     * transient keeps the address out of Java serialization, and Gson skips transient fields as
     * well, so it never appears in JSON output.
     */
    private transient String url;
    
    //构造函数
    public CodeUrlRequest() {
        
    }
    /*
     * (non-Javadoc)
     * 
     * @see com.brarano.app.protocol.BaseRequest#dePackage(java.lang.String)
     */
    @Override
    public Object dePackage (String response) {
        return new Gson().fromJson(response, CheckInResponse.class);
    }

	/**
	 * @return the code
	 */
	public String getCode () {
		return code;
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
        // Returns null until setUrl has been called, so setUrl must come before the request is
        // sent.
        return url;
    }
	/**
	 * @param code
	 *            the code to set
	 */
	public void setCode (String code) {
		this.code = code;
		if (this.code != null) {
			// Only a non-null code becomes a URL parameter; a null one just clears the field.
			this.addUrlParams("code", this.code);
		}
	}

    /**
     * @param url the url to set
     */
    public void setUrl (String url) {
        this.url = url;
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
