/*
 * Login request whose body is built from a map filled by the setters, not from the fields:
 * getHttpEntity serializes params alone. The SerializedName marks on the fields therefore do not
 * shape the body; each setter writes its own key. Setters skip values that StringUtils.isEmpty
 * reports as empty, and setting such a value later leaves the earlier map entry in place.
 * setAuthType must be called before setAccountName, setPassword and setPhoneNumber, because those
 * pick their keys from authType at the moment they are called.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 *  调用登录API
 */
public class LoginRequest3 extends BaseRequest {
	
	private static final long serialVersionUID = 2047266026360048361L;

    @SerializedName("signType")
	private String authType;  //认证类型
	@SerializedName("code")
	private String countryCode;
    
	private String phoneNumber;
	private String username;
	private String password;
	private String accountName;
	private String isQuick;
	private String unionId;
	@SerializedName("nickName")
	private String nickname;
	private String headImg;
	private String gender;
	private String birthday;
	private String accessToken;
	private String authId;
	/**
	 * Starts empty, so no refreshToken key is sent unless setRefreshToken receives a non-empty
	 * value.
	 */
	private String refreshToken = "";
	
	
	/**
	 * Keyed by wire name; a later put under the same key replaces the earlier value.
	 */
	private Map<String, String> params = new HashMap<String, String>();
	
	
	
	public LoginRequest3() {
		super();
		setCommandId(4);
	}

	@Override
	public Object dePackage(String result) {
		return new Gson().fromJson(result, GameDetailResponse2.class);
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

	public String getAuthType() {
		return authType;
	}

	public String getBirthday() {
		return birthday;
	}


	public String getCountryCode() {
		return countryCode;
	}

	public String getGender() {
		return gender;
	}

	public String getHeadImg() {
		return headImg;
	}

	
	/**
	 * Gson writes the map as a flat JSON object of string pairs; for example, sign type "1" plus a
	 * phone number gives an object with the keys signType and phoneNumber.
	 */
	@Override
	public String getHttpEntity() {
		return new Gson().toJson(params);
	}
	
	public String getIsQuick() {
		return isQuick;
	}

	public String getNickname() {
		return nickname;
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

	public String getUnionId() {
		return unionId;
	}

	@Override
	public int getMethod() {
		return HTTP_POST;
	}

	@Override
	public String getUrl() {
		return ApiUrls.URL_LOGIN;
	}

	public String getUsername() {
		return username;
	}

	@Override
	public String getContentType() {
		return null;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
		if(!StringUtils.isEmpty(this.accessToken)){
			params.put("accessToken", this.accessToken);
		}
	}

	/**
	 * With authType "7", "8" or null the value goes under "email"; any other type, such as "1",
	 * uses "accountName".
	 */
	public void setAccountName(String accountName) {
		this.accountName = accountName;
		if(!StringUtils.isEmpty(this.accountName)){
			if(authType != null && !authType.equals("7") && !authType.equals("8")){
				params.put("accountName", this.accountName);
			}else{
				params.put("email", this.accountName);
			}
		}
	}

	public void setAuthId(String authId) {
		this.authId = authId;
		if(!StringUtils.isEmpty(this.authId)){
			params.put("authId", this.authId);
		}
	}

	/**
	 * Puts signType even when the value is null or empty, unlike the setters that check for
	 * emptiness; it does not re-key entries that are already in the map.
	 */
	public void setAuthType(String authType) {
		this.authType = authType;
		params.put("signType", this.authType);
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
		if(!StringUtils.isEmpty(this.birthday)){
			params.put("birthday", this.birthday);
		}
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
		if(!StringUtils.isEmpty(this.countryCode)){
			params.put("code", this.countryCode);
		}
	}

	public void setGender(String gender) {
		this.gender = gender;
		if(!StringUtils.isEmpty(this.gender)){
			params.put("gender", this.gender);
		}
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
		if(!StringUtils.isEmpty(this.headImg)){
			params.put("headImg", this.headImg);
		}
	}

	public void setIsQuick(String isQuick) {
		this.isQuick = isQuick;
		if(!StringUtils.isEmpty(this.isQuick)){
			params.put("isQuick", this.isQuick);
		}
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
		if(!StringUtils.isEmpty(this.nickname)){
			params.put("nickName", this.nickname);
		}
		
	}

	/**
	 * Only type "7" or a null authType sends the value as "pincode"; every other type, "8"
	 * included, sends "password".
	 */
	public void setPassword(String password) {
		this.password = password;
		if(!StringUtils.isEmpty(this.password)){
			if(authType != null && !authType.equals("7")){
				params.put("password", this.password);
			}else{
				params.put("pincode", this.password);
			}
		}
	}

	/**
	 * As with the password, type "7" or null sends "email" instead of "phoneNumber"; under "7", a
	 * later setAccountName call overwrites this same "email" key, and the reverse also holds.
	 */
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
		if(!StringUtils.isEmpty(this.phoneNumber)){
			if(authType != null && !authType.equals("7")){
				params.put("phoneNumber", this.phoneNumber);
			}else{
				params.put("email", this.phoneNumber);
			}
		}
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
		if(!StringUtils.isEmpty(this.refreshToken)){
			params.put("refreshToken", this.refreshToken);
		}
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
		if(!StringUtils.isEmpty(this.unionId)){
			this.params.put("unionId", this.unionId);
		}
	}

	public void setUsername(String username) {
		this.username = username;	
	}
	
	
}
