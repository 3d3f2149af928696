/*
 * Posts a user report as JSON, holding the reported uid, reason, type, content and source type,
 * and parses the reply as a SimpleResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class ReportUserRequest extends BaseRequest {
	
	private static final long serialVersionUID = 7026005935417981818L;

	/**
	 * Gson skips static fields, so these reason codes never appear in the body themselves; one of
	 * them can be passed to setReason.
	 */
	public static String REPORT_USER_REASON_1 = "1";
	public static String REPORT_USER_REASON_2 = "2";
	public static String REPORT_USER_REASON_3 = "3";

	/**
	 * Left null unless set, and plain Gson omits null fields, so unset parts of the report are
	 * absent from the body.
	 */
	private String type = null;

	/**
	 * 内容信息
	 */
	private String content = null;

	private String fromType;

	private String reason;
	private String uid;

	public ReportUserRequest() {
		super();
		setCommandId(65);
	}

	@Override
	public Object dePackage(String result) {
		return new Gson().fromJson(result, SimpleResponse.class);
	}

	public String getContent() {
		return content;
	}

	public String getFromType() {
		return fromType;
	}

	@Override
	public String getHttpEntity() {
		return new Gson().toJson(this);
	}

	public String getReason() {
		return reason;
	}

	public String getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	@Override
	public int getMethod() {
		return HTTP_POST;
	}

	@Override
	public String getUrl() {
		return ApiUrls.URL_REPORT_USER;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFromType(String fromType) {
		this.fromType = fromType;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	@Override
	public String getContentType() {
		return null;
	}

	

	
	

	
	
}
