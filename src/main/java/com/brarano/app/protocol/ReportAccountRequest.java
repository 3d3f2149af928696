/*
 * Posts an account name and a reason as JSON and parses the reply into a ReportAccountResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class ReportAccountRequest extends BaseRequest {
	
	private static final long serialVersionUID = -1496645829681810405L;
	
	/**
	 * Both stay null until set, and plain Gson then leaves them out of the body.
	 */
	private String reason;
	private String accountName;
	
	/**
	 * Does not call super() explicitly; Java still runs BaseRequest's no-argument constructor
	 * first.
	 */
	public ReportAccountRequest(){
		setCommandId(142);
	}

	@Override
	public Object dePackage(String result) {
		return new Gson().fromJson(result, ReportAccountResponse.class);
	}

	@Override
	public String getContentType() {
		return null;
	}

	@Override
	public String getHttpEntity() {
		return new Gson().toJson(this);
	}

	@Override
	public int getMethod() {
		return HTTP_POST;
	}

	
	@Override
	public String getUrl() {
		return ApiUrls.URL_REPORT_ACCOUNT;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	
	
	

}
