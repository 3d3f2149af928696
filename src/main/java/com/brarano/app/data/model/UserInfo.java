/*
 * Holds a user's profile plus selection and follow flags. It can start empty or be copied from a
 * ClipChatUser or a Contact, and toClipChatUser converts it back. Every path that assigns the name
 * also derives pinyin from the name's first character, the same way LocalContact does. equal can
 * only match a ClipChatUser with the same uid.
 */
package com.brarano.app.data.model;

import com.brarano.app.protocol.ClipChatUser;
import com.brarano.app.protocol.Contact;
import com.brarano.app.util.PinyinUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.Equatable;

import orm.annotation.Transient;

import java.io.Serializable;
import java.util.HashMap;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class UserInfo implements Serializable, Equatable{

	private static final long serialVersionUID = -6300457426070571796L;
	private boolean isChoosed = false; /** 用于选择的标志位 */
	private String name; /** 该用户的姓名 */
	private String phoneNumber; /** 该用户的号码 */
    private boolean isFollow = false;
    private String email;
    private String username; // 用户名
    private String uid;
    private String alias;//昵称
    private String countryCode;
    private String avatarUrl;
    private String gender;//性别
    @Transient
    private String type;//类型
    private String birthday;//生日
    public String pinyin;

	public UserInfo() {
	}

	/**
	 * Returns true only when data is a ClipChatUser, this uid is non-empty and the two uids are
	 * equal. Comparing against another UserInfo always returns false.
	 */
	@Override
	public boolean equal(Object data) {
		if (data == null) {
			return false;
		}

		if (data instanceof ClipChatUser) {
			ClipChatUser c2 = (ClipChatUser) data;

			if (!StringUtils.isEmpty(uid)){
				return uid.equals(c2.getUid());
			}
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

	public String getEmail() {
		return email;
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

	public String getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	public String getUsername() {
		return username;
	}
    
    public boolean isChoosed() {
        return isChoosed;
    }
    
    
    public boolean isFollow() {
		return isFollow;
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

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

	public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

	public void setFollow(boolean isFollow) {
		this.isFollow = isFollow;
	}

	public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Pinyin comes from the upper-cased first character, for example "li" gives "L". An empty name
     * or a swallowed conversion error keeps the previous pinyin.
     */
    public void setName(String name) {
        this.name = name;
        try {
            if (!StringUtils.isEmpty(name)){
                this.pinyin = PinyinUtils.toPinyin(name.substring(0, 1).toUpperCase());
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
        }
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

	public void setType(String type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUsername(String username) {
        this.username = username;
    }

    /**
     * A null contact returns early and leaves every field at its default. Email, type and the
     * follow flag are not copied. The name is assigned directly rather than through setName, so
     * the pinyin step is repeated inline.
     */
    public UserInfo(ClipChatUser contact){
		if(contact == null){
			return;
		}
        this.alias = contact.getAlias();
        this.avatarUrl = contact.getAvatarUrl();
        this.birthday = contact.getBirthday();
        this.countryCode = contact.getCountryCode();
        this.gender = contact.getGender();
        this.name = contact.getName();
        try {
            if (!StringUtils.isEmpty(name)){
                this.pinyin = PinyinUtils.toPinyin(name.substring(0, 1).toUpperCase());
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
        }
        this.phoneNumber = contact.getPhoneNumber();
        this.uid = contact.getUid();
        this.username = contact.getUsername();
    }

    /**
     * Copies only name, phone number, email and the contact's linked uid. With no linked uid, uid
     * stays null and equal can never return true.
     */
    public UserInfo(Contact contact){
		if(contact == null){
			return;
		}
		this.name = contact.getName();
        this.phoneNumber = contact.getPhoneNumber();
        this.uid = contact.getLinkedUid();
        this.email = contact.getEmail();
        try {
            if (!StringUtils.isEmpty(name)){
                this.pinyin = PinyinUtils.toPinyin(name.substring(0, 1).toUpperCase());
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
        }
    }

	/**
	 * Copies the profile fields back, leaving out email, type and the choose flag. The isFollowing
	 * extra is always set to "1", whatever isFollow holds.
	 */
	public ClipChatUser toClipChatUser(){
		ClipChatUser user = new ClipChatUser();
		user.setUid(getUid());
		user.setAlias(getAlias());
		user.setAvatarUrl(getAvatarUrl());
		user.setBirthday(getBirthday());
		user.setCountryCode(getCountryCode());
		user.setGender(getGender());
		user.setName(getName());
		user.setPhoneNumber(getPhoneNumber());
		user.setUsername(getUsername());

		HashMap<String, String> extraParams = new HashMap<>();
		extraParams.put("isFollowing", "1");
		user.setExtra_params(extraParams);
		return user;
	}
}
