/*
 * Pairs the profile fetch with its reply. UserInfoRequest picks one of two base URLs by isMe and
 * appends the uid. UserInfoResponse carries the "data" object as the AnchorProfile from the
 * videogame model package, not the class of the same name in this package.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.protocol.BaseRequest;
import com.brarano.app.protocol.BaseResponse;

public class UserInfoResponses {
	public static class UserInfoResponse extends BaseResponse {
		private static final long serialVersionUID = 5475649858208090703L;
		private AnchorProfile data;

		public AnchorProfile getData() {
			return data;
		}

		public void setData(AnchorProfile data) {
			this.data = data;
		}

	}
	
	public static class UserInfoRequest extends BaseRequest {

		private static final long serialVersionUID = -495282535421310506L;
		private String uid;
		private boolean isMe;
		/**
		 * Has a getter and setter but is not read by getUrl; like uid and isMe, it is still
		 * written by getHttpEntity.
		 */
		private boolean isFirst;

		public UserInfoRequest() {
			super();
			setCommandId(81);
		}

		@Override
		public Object dePackage(String json) {
			return new Gson().fromJson(json, UserInfoResponse.class);
		}

		@Override
		public String getHttpEntity() {
			return new Gson().toJson(this);
		}

		public String getUid() {
			return uid;
		}

		@Override
		public String getUrl() {
			if (isMe) {
				// For example, isMe true with uid "42" gives MY_PROFILE_URL followed by 42; an
				// unset uid appends "null".
				return ApiUrls.MY_PROFILE_URL + getUid();
			} else {
				return ApiUrls.USER_PROFILE_URL + getUid();
			}
		}

		@Override
		public String getContentType() {
			return null;
		}

		public boolean isFirst() {
			return isFirst;
		}

		public void setFirst(boolean isFirst) {
			this.isFirst = isFirst;
		}

		public void setMe(boolean isMe) {
			this.isMe = isMe;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

		@Override
		public int getMethod() {
			return HTTP_GET;
		}
	}
}
