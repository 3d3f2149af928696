/*
 * User record stored through the orm annotations with uid as its id, converted to and from the
 * message-layer User. The conversions carry only uid, avatar, name, birthday and gender; alias,
 * username, phone number, country code and extra params are not carried over. The extra params map
 * is transient, and its JSON text in extraParamsData is kept in step by setExtra_params, or filled
 * lazily by getExtra_params.
 */
package com.brarano.app.protocol;

import com.brarano.app.message.UMessage.User;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.Equatable;
import com.brarano.app.util.GsonUtil;

import orm.annotation.Id;
import orm.annotation.Table;
import orm.annotation.Transient;

import java.io.Serializable;
import java.util.Map;

@Table(name = "ClipChatUser")
public class ClipChatUser implements Serializable,Equatable {

	@Transient
	private static final long serialVersionUID = -526010382246761463L;

	private String alias;
	
	@Id
	private String uid;
	private String name;
	private String gender;// 性别
	private String birthday;
	private String avatarUrl;
	
	private String username;
	private String phoneNumber;
	private String countryCode;
	@Transient
	private Map<String, String> extra_params;
	private String extraParamsData;

	/**
	 * Returns null for a null user. The numeric gender is turned into text, so 1 becomes "1".
	 */
	public static ClipChatUser umember2ClipChatUser(User m) {

		if (m == null)
			return null;

		ClipChatUser u = new ClipChatUser();
		u.uid = m.userId;
		u.avatarUrl = m.avatarId;
		u.name = m.nickname;
		u.birthday = m.birthday;
		u.gender = m.gender + "";
		return u;

	}

	public User cast2UMember() {
		User u = new User();
		u.userId = this.uid;
		u.avatarId = this.avatarUrl;
		u.nickname = this.name;
		u.birthday = this.birthday;

		// A gender that is not an integer, such as null or "male", is ignored, and u.gender keeps
		// the value new User() gave it.
		try {
			u.gender = Integer.parseInt(this.gender);
		} catch (Exception e) {

		}
		return u;
	}

	
	/**
	 * Two users are equal only by uid; a blank own uid always yields false, even when compared
	 * with itself.
	 */
	@Override
	public boolean equal(Object another) {
		if(another != null && another instanceof ClipChatUser && !StringUtils.isBlank(uid)){
			ClipChatUser u = (ClipChatUser) another;
			return uid.equals(u.getUid());
		}
		
		return false;
	}

	public String getAlias() {
		return alias;
	}
	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getCountryCode() {
		return countryCode;
	}
	
	public String getExtraParamsData(){
		return this.extraParamsData;
	}
	
	/**
	 * Fills extraParamsData from the map on the first call while it is still null, and does not
	 * overwrite JSON text that is already there.
	 */
	public Map<String, String> getExtra_params() {
		if(extraParamsData == null){
			extraParamsData = GsonUtil.toJson(extra_params);
		}
		return extra_params;
	}
	public String getGender() {
		return gender;
	}

	public String getName() {
		return name;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public String getUid() {
		return uid;
	}

	public String getUsername() {
		return username;
	}
	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	/**
	 * Rewrites the JSON text on each call, so the map and its text stay in step when set through
	 * here.
	 */
	public void setExtra_params(Map<String, String> extra_params) {
		this.extra_params = extra_params;
		extraParamsData = GsonUtil.toJson(extra_params);
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUsername(String username) {
		this.username = username;
	}
	
	

}
