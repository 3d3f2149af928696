/*
 * Builds a GET request for the channel list. The constructor tags it with command id 103, and
 * setCode and setPkgId add their values as URL parameters. dePackage turns the JSON reply into a
 * ChannelListResponse. No body or content type is sent, so both entity methods return null.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

//福利码请求渠道信息
public class ChannelCodeRequest extends BaseRequest {
    private static final long serialVersionUID = -93730877555717026L;
    private String code;
	private String pkgId;
    
    //构造函数
    public ChannelCodeRequest() {
        setCommandId(103);
    }
    /*
     * (non-Javadoc)
     * 
     * @see com.brarano.app.protocol.BaseRequest#dePackage(java.lang.String)
     */
    @Override
    public Object dePackage (String response) {
            // The reply's channels array becomes the PayChannel entries of ChannelListResponse.
            return new Gson().fromJson(response, ChannelListResponse.class);
    }
	/**
	 * @return the code
	 */
	public String getCode () {
		return code;
	}
	/**
	 * @return the pkgId
	 */
	public String getPkgId () {
		return pkgId;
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
        return ApiUrls.CHANNEL_LIST_URL;
    }
	/**
	 * @param code
	 *            the code to set
	 */
	public void setCode (String code) {
		this.code = code;
		if (this.code != null) {
			// A null code is stored but adds no parameter, so no empty code is sent.
			this.addUrlParams("code", this.code);
		}
	}
	/**
	 * @param pkgId
	 *            the pkgId to set
	 */
	public void setPkgId (String pkgId) {
		this.pkgId = pkgId;
		if (this.pkgId != null) {
			// As with code, a null pkgId still overwrites the field but adds no URL parameter.
			this.addUrlParams("pkgId", this.pkgId);
		}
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
