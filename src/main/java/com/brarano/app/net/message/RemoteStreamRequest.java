package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

import java.io.Serializable;

/**
 * Remote stream post. The whole object is serialized as the JSON body.
 */
public class RemoteStreamRequest extends BaseRequest implements Serializable {

	private static final long serialVersionUID = 2513338959123714646L;

	// 构造函数
	public RemoteStreamRequest() {
		setCommandId(179);
	}

	/**
	 * @return the fid
	 */
	public String getFid() {
		return fid;
	}

	/**
	 * @return the gid
	 */
	public String getGid() {
		return gid;
	}

	@Override
	public String getHttpEntity() {
		// Every instance field becomes a JSON key. num is always present because it defaults to
		// "1", while null fields are omitted.
		return new Gson().toJson(this);
	}

	/**
	 * @return the num
	 */
	public String getNum() {
		return num;
	}

	/**
	 * @return the remoteStream
	 */
	public String getRemoteStream() {
		return remoteStream;
	}

	/**
	 * @return the tid
	 */
	public String getTid() {
		return tid;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brarano.app.protocol.BaseRequest#getUrl()
	 */
	@Override
	public String getUrl() {
		return ApiUrls.REMOTE_STREAM_URL;
	}

	/**
	 * @param fid
	 *            the fid to set
	 */
	public void setFid(String fid) {
		this.fid = fid;
	}

	/**
	 * @param gid
	 *            the gid to set
	 */
	public void setGid(String gid) {
		this.gid = gid;
	}

	/**
	 * @param num
	 *            the num to set
	 */
	public void setNum(String num) {
		this.num = num;
	}

	/**
	 * @param remoteStream
	 *            the remoteStream to set
	 */
	public void setRemoteStream(String remoteStream) {
		this.remoteStream = remoteStream;
	}

	/**
	 * @param tid
	 *            the tid to set
	 */
	public void setTid(String tid) {
		this.tid = tid;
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
	 * @see
	 * com.brarano.app.protocol.BaseRequest#dePackage(java.lang.String)
	 */
	@Override
	public Object dePackage(String response) {
		return new Gson().fromJson(response, RemoteStreamResponse.class);
	}

	/**
	 * Field names are the wire keys. num starts as "1" unless it is overwritten.
	 */
	private String num = "1";
	private String tid;
	private String gid;
	private String fid;
	private String remoteStream;
}
