/*
 * Builds the login POST, command 3. Its body is the params map, not this object, and each setter
 * adds entries as a side effect. Keys for the account, password and phone depend on signType at
 * the moment those setters run, so setSignType should come first. Constructor defaults set fields
 * only, so a value reaches the body only if its setter is called. The reply is parsed into
 * ConfigResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest2 extends BaseRequest {

	private static final long	serialVersionUID	= -3736956954689983593L;

	private String				accountName;
	private String				signType;
	private String				code;
	private String				manual;
	private String				autoType;
	private String				refreshToken;
	private String				authId;
	private String				accessToken;
	private String				phoneNumber;
	private String				password;
	/**
	 * Entries are only added or overwritten, never removed. Calling setAccountName under signType
	 * "1" and again under "7" leaves both an accountName key and an email key.
	 */
	private Map<String, String> params = new HashMap<String, String>();

	public LoginRequest2() {
		super();
		// These defaults feed the getters and the key choices below, but none is put into params.
		code = "86";
		signType = "1";
		manual = "1";
		autoType = "0";
		refreshToken = "";
		password = "123456";
		setCommandId(3);
	}

	@Override
	public Object dePackage(String str) {
		return new Gson().fromJson(str, ConfigResponse.class);
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getAccountName() {
		return accountName;
	}

	public String getAuthId() {
		return authId;
	}

	public String getAutoType() {
		return autoType;
	}

	public String getCode() {
		return code;
	}

	@Override
	public String getContentType() {
		return null;
	}

	@Override
	public String getHttpEntity() {
		// For example, setSignType("7") then setAccountName("a") gives
		// {"signType":"7","email":"a"}.
		return new Gson().toJson(params);
	}

	public String getManual() {
		return manual;
	}

	@Override
	public int getMethod() {
		return HTTP_POST;
	}

	public String getPassword() {
		return password;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public String getSignType() {
		return signType;
	}

	@Override
	public String getUrl() {
		return ApiUrls.LOGIN;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
		if(!StringUtils.isEmpty(this.accessToken)) {
			params.put("accessToken", this.accessToken);
		}
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
		// A null, "7" or "8" signType sends the name as email; any other value, including the
		// default "1", sends it as accountName.
		if(this.signType == null || this.signType.equals("7") || this.signType.equals("8")){
			params.put("email", this.accountName);
		} else {
			params.put("accountName", this.accountName);
		}
	}

	public void setAuthId(String authId) {
		this.authId = authId;
		if(!StringUtils.isEmpty(this.authId)) {
			params.put("authId", this.authId);
		}
	}

	public void setAutoType(String autoType) {
		this.autoType = autoType;
		params.put("autoType", this.autoType);
	}

	public void setCode(String code) {
		this.code = code;
		if(!StringUtils.isEmpty(this.code)) {
			params.put("code", code);
		}
	}

	public void setManual(String manual) {
		this.manual = manual;
		params.put("manual", this.manual);
	}

	public void setPassword(String password) {
		this.password = password;
		if(!StringUtils.isEmpty(this.password)) {
			// Unlike the account name, signType "8" falls to the password key here; only null or
			// "7" gives pincode.
			if(this.signType == null || this.signType.equals("7")) {
				params.put("pincode", this.password);
			} else {
				params.put("password", this.password);
			}
		}
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
		if(!StringUtils.isEmpty(this.phoneNumber)) {
			// Under null or "7", this writes the same email key as setAccountName, so whichever
			// setter runs later wins.
			if(this.signType == null || this.signType.equals("7")) {
				params.put("email", this.phoneNumber);
			} else {
				params.put("phoneNumber", this.phoneNumber);
			}
		}
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
		if(!StringUtils.isEmpty(this.refreshToken)) {
			params.put("refreshToken", this.refreshToken);
		}
	}

	public void setSignType(String signType) {
		this.signType = signType;
		// Put unconditionally, so even a null signType gets a key, unlike the setters guarded by
		// isEmpty.
		params.put("signType", this.signType);
	}
}
