/*
 * Holds verification details decoded from a reply, with getters that post-process two of them. The
 * time is stored as received and converted only on read. The image array is exposed whole and also
 * as two single entries that come back null when missing or blank.
 */
package com.brarano.app.net.message;

import com.brarano.app.util.ArrayUtils;
import com.brarano.app.util.DateUtils;
import com.brarano.app.util.StringUtils;

import java.io.Serializable;

public class AuthInfo implements Serializable {

	private String authTime;
	private String auth_state;
	private String identifyId;
	private String[] imgArray;
	private String qwId;
	private String userName;

	private String videoThumb;
	private String videoUrl;

	public String getAuthTime() {
		// The setter keeps the raw string. Each read passes it with the pattern "yyyy/MM/dd" to
		// DateUtils.parseToMillis, so the stored form and the returned form differ.
		return DateUtils.parseToMillis(authTime, "yyyy/MM/dd");
	}

	public String getAuth_state() {
		return auth_state;
	}

	public String getIdentifyId() {
		return identifyId;
	}

	public String getImage0() {
		// Element 0 is read only after ArrayUtils.isEmpty returns false; a blank first entry also
		// yields null.
		if (ArrayUtils.isEmpty(imgArray) || StringUtils.isBlank(imgArray[0])) {
			return null;
		} else {
			return imgArray[0];
		}
	}

	public String getImage1() {
		// The length check guards the index: for {"a.jpg"} the length is 1, so null is returned
		// without reading imgArray[1].
		if (imgArray == null || imgArray.length < 2
				|| StringUtils.isBlank(imgArray[1])) {
			return null;
		} else {
			return imgArray[1];
		}
	}

	public String[] getImgArray() {
		return imgArray;
	}

	public String getQwId() {
		return qwId;
	}

	public String getUserName() {
		return userName;
	}

	public String getVideoThumb() {
		return videoThumb;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setAuthTime(String authTime) {
		this.authTime = authTime;
	}

	public void setAuth_state(String auth_state) {
		this.auth_state = auth_state;
	}

	public void setIdentifyId(String identifyId) {
		this.identifyId = identifyId;
	}

	public void setImgArray(String[] imgArray) {
		this.imgArray = imgArray;
	}

	public void setQwId(String qwId) {
		this.qwId = qwId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setVideoThumb(String videoThumb) {
		this.videoThumb = videoThumb;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

}
