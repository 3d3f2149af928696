/*
 * Posts an invite code to INVITE_CODE_URL and decodes the reply into InviteCodeResponse.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

public class InviteCodeRequest extends BaseRequest {
	private static final long serialVersionUID = 7717797040641404375L;

	private String inviteCode;

	public InviteCodeRequest() {
		this.setCommandId(121);
	}

	@Override
	public Object dePackage(String json) {
		InviteCodeResponse response = new Gson().fromJson(json,InviteCodeResponse.class);
		return response;
	}

	@Override
	public String getHttpEntity() {
		// This class declares inviteCode as its only instance field. Gson writes it under that
		// name, or leaves it out while it is null.
		return new Gson().toJson(this);
	}

	public String getInviteCode() {
		return inviteCode;
	}

	@Override
	public String getUrl() {
		return ApiUrls.INVITE_CODE_URL;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	@Override
	public String getContentType() {
		return null;
	}

	@Override
	public int getMethod() {
		return HTTP_POST;
	}

}
