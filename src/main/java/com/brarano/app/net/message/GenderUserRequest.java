package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

import java.io.Serializable;

/**
 * Sets the user's gender. The body is this object as JSON.
 */
public class GenderUserRequest extends BaseRequest implements Serializable {
	private static final long serialVersionUID = 8486847070821101838L;

	/**
	 * 设置用户性别
	 * 
	 */
	private int gender;
	private String uid;

	public GenderUserRequest() {
		setCommandId(83);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brarano.app.protocol.BaseRequest#dePackage(java.lang.String)
	 */
	@Override
	public Object dePackage(String response) {
		return new Gson().fromJson(response, NoticeResponse.class);
	}

	/**
	 * @return the gender
	 */
	public int getGender() {
		return gender;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brarano.app.protocol.BaseRequest#getHttpEntity()
	 */
	@Override
	public String getHttpEntity() {
		// gender is always sent, defaulting to 0, while uid is sent only when it is non-null.
		return new Gson().toJson(this);
	}

	/**
	 * @return the uid
	 */
	public String getUid() {
		return uid;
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
		return ApiUrls.GENDER_URL;
	}

	/**
	 * @param gender
	 *            the gender to set
	 */
	public void setGender(int gender) {
		this.gender = gender;
	}

	/**
	 * @param uid
	 *            the uid to set
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brarano.app.protocol.BaseRequest#getContentType()
	 */
	@Override
	public String getContentType() {
		return null;
	}
}
