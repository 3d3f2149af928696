/*
 * Groups the invite exchange. InviteRequest issues a GET with no body to ApiUrls.INVITE_URL under
 * command id 120, and its dePackage turns the reply into an InviteResponse whose data field holds
 * an InviteInfo. InviteInfo carries the card counts and the two code strings read from that same
 * JSON object.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;
import com.brarano.app.protocol.BaseResponse;

import java.io.Serializable;

public class InviteBeans {

	public static class InviteRequest extends BaseRequest {

		private static final long serialVersionUID = -186892886216024941L;

		public InviteRequest() {
			setCommandId(120);    
		}

		@Override
		public String getUrl() {
			return ApiUrls.INVITE_URL;
		}

		@Override
		public String getContentType() {
			return null;
		}

		@Override
		public int getMethod() {
			return HTTP_GET;
		}

		@Override
		public String getHttpEntity() {
			// Returning null here means the request sends no body.
			return null;
		}

		@Override
		public Object dePackage(String str) {
			// Parses straight into InviteResponse; a malformed body raises Gson's
			// JsonSyntaxException from this call.
			return new Gson().fromJson(str, InviteResponse.class);
		}
	}

	public static class InviteResponse extends BaseResponse {

		private static final long serialVersionUID = -5409194727182590851L;
		private InviteInfo data;

		public InviteInfo getData() {
			return data;
		}

		public void setData(InviteInfo data) {
			this.data = data;
		}
	}

	/**
	 * Filled by Gson from the "data" object; cardCount and maxCard default to 0 and the codes to
	 * null when their keys are missing.
	 */
	public class InviteInfo implements Serializable{

		private static final long serialVersionUID = -8879896102621874555L;

		private int cardCount;
		private String inviteCode;
		private int maxCard;
		private String myCode;

		public int getCardCount() {
			return cardCount;
		}

		public String getInviteCode() {
			return inviteCode;
		}

		public int getMaxCard() {
			return maxCard;
		}

		public String getMyCode() {
			return myCode;
		}

		public void setCardCount(int cardCount) {
			this.cardCount = cardCount;
		}

		public void setInviteCode(String inviteCode) {
			this.inviteCode = inviteCode;
		}

		public void setMaxCard(int maxCard) {
			this.maxCard = maxCard;
		}

		public void setMyCode(String myCode) {
			this.myCode = myCode;
		}

	}
}
