/*
 * Report submission with command id 108. It POSTs the whole object as JSON to a URL built from
 * ApiUrls.REPORT_USER_FORMAT, the app version name, the literal "3" and the user id from
 * setUserID, then parses the reply into a ResultResponse. Callers fill reporter, buid, the type
 * array, memo, profile and the attached ChatMessage array before the request goes out.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.data.AppUtils;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;
import com.brarano.app.util.StringUtils;

import java.io.Serializable;

public class ReportUserRequest extends BaseRequest implements Serializable{

	private static final long serialVersionUID = -6832437165249593280L;

	/**
	 * Set through setUserID; it is used in the URL and is also serialized into the body under the
	 * key "nUserId".
	 */
	private String nUserId;
	private String reporter; //举报人uid
	private String buid; //被举报人uid
	/**
	 * Accessed through getMode and setMode but serialized under the field name "mod".
	 */
	private int mod;
	private int[] type; //举报类型
	private String memo; //举报内容
	private UserProfile profile;
	private ChatMessage[] msgs;
	private String uid;

	public ReportUserRequest(){
		setCommandId(108);   
	}

	@Override
	public String getUrl() {
		// If setUserID was never called, ""+nUserId yields the text "null" in the URL.
		String url = StringUtils.buildUrl(ApiUrls.REPORT_USER_FORMAT, AppUtils.getVersionName(), "3", 
				""+nUserId);
		return url;
	}

	@Override
	public String getContentType() {
		return null;
	}

	@Override
	public int getMethod() {
		return HTTP_POST;
	}

	@Override
	public String getHttpEntity() {
		Gson gson = new Gson();
		// Every non-transient field goes into the body, including the nested UserProfile and the
		// ChatMessage array. Null fields are left out because Gson omits nulls by default.
		return gson.toJson(this); 
	}

	@Override
	public Object dePackage(String str) {
		Gson gson = new Gson();
		ResultResponse response = gson.fromJson(str, ResultResponse.class);
		return response;
	}

	public void setUserID(String userid) {
		this.nUserId = userid;
	}
	
	public String getReporter() {
		return reporter;
	}

	public void setReporter(String reporter) {
		this.reporter = reporter;
	}

	public String getBuid() {
		return buid;
	}

	public void setBuid(String buid) {
		this.buid = buid;
	}

	public int[] getType() {
		return type;
	}

	public void setType(int[] type) {
		this.type = type;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public UserProfile getProfile() {
		return profile;
	}

	public void setProfile(UserProfile profile) {
		this.profile = profile;
	}

	public ChatMessage[] getMsgs() {
		return msgs;
	}

	public void setMsgs(ChatMessage[] msgs) {
		this.msgs = msgs;
	}

	public int getMode() {
		return mod;
	}

	public void setMode(int mod) {
		this.mod = mod;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
