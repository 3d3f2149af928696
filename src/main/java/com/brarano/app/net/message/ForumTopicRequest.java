package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

import java.io.Serializable;

/**
 * Forum topic post. The whole object is serialized as the body, so every field, including any
 * added later, is sent.
 */
public class ForumTopicRequest extends BaseRequest implements Serializable{
	private static final long serialVersionUID = -8042872009886544944L;

	//构造函数
	public ForumTopicRequest() {
		setCommandId(95);
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brarano.app.protocol.BaseRequest#dePackage(java.lang.String)
	 */
	@Override
	public Object dePackage (String response) {
			return new Gson().fromJson(response, DefaultSerializableResponse.class);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brarano.app.protocol.BaseRequest#getMethod()
	 */
	@Override
	public int getMethod() {
		return HTTP_POST;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brarano.app.protocol.BaseRequest#getUrl()
	 */
	@Override
	public String getUrl() {
		return ApiUrls.FORUM_TOPIC_URL;
	}
	/**
	 * @return the fid
	 */
	public String getFid () {
		return fid;
	}
	/**
	 * @return the gid
	 */
	public String getGid () {
		return gid;
	}
	@Override
	public String getHttpEntity() {
		// Gson skips static fields such as serialVersionUID. Null fields are dropped by default,
		// so unset ids are left out of the JSON.
		return new Gson().toJson(this);
	}
	/**
	 * @return the tid
	 */
	public String getTid () {
		return tid;
	}
	/**
	 * @return the typeId
	 */
	public String getTypeId () {
		return typeId;
	}
	/**
	 * @param fid
	 *            the fid to set
	 */
	public void setFid (String fid) {
		this.fid = fid;
	}
	/**
	 * @param gid
	 *            the gid to set
	 */
	public void setGid (String gid) {
		this.gid = gid;
	}
	/**
	 * @param tid
	 *            the tid to set
	 */
	public void setTid (String tid) {
		this.tid = tid;
	}
	/**
	 * @param typeId
	 *            the typeId to set
	 */
	public void setTypeId (String typeId) {
		this.typeId = typeId;
	}

    /* (non-Javadoc)
     * @see com.brarano.app.protocol.BaseRequest#getContentType()
     */
    @Override
    public String getContentType () {
        return null;
    }
	
	/**
	 * These four field names are the JSON keys in the body. Renaming a field changes the wire
	 * format.
	 */
	private String typeId;
	private String tid;
	private String fid;
	private String gid;
}
