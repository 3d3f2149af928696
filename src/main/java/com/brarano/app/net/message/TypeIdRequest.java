/*
 * GET request with command id 94 that fills type_id into TYPE_ID_URL. The reply is decoded as an
 * EmptySerializableResponse, so only the inherited response fields come back. Neither a body nor a
 * content type is sent.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;
import com.brarano.app.util.StringUtils;

import java.io.Serializable;

/**
 * 发帖前获取和‘验证’typeId
 * 
 */
// 类声明
public class TypeIdRequest extends BaseRequest implements Serializable  {
    private static final long serialVersionUID = 5845325670982590278L;
	/**
	 * An int field, so it is 0 until setType_id is called and getUrl then formats 0.
	 */
	private int type_id;
    
    //构造函数
    public TypeIdRequest() {
        setCommandId(94);
    }
    /*
     * (non-Javadoc)
     * 
     * @see com.brarano.app.protocol.BaseRequest#dePackage(java.lang.String)
     */
    @Override
    public Object dePackage (String response) {
        return new Gson().fromJson(response, EmptySerializableResponse.class);
    }
	/**
	 * @return the type_id
	 */
	public int getType_id () {
		return type_id;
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
        // The boxed type_id is passed in an Object array as the only format argument and read at
        // call time, so set it first.
        return StringUtils.format(ApiUrls.TYPE_ID_URL, new Object[]{type_id});
    }
	/**
	 * @param type_id
	 *            the type_id to set
	 */
	public void setType_id (int type_id) {
		this.type_id = type_id;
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
