/*
 * Posts a gift send as JSON with sender, receiver, gift id, gid and count, and parses the reply
 * into a CardCountResponse, so the caller gets a card count back.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class SendGiftRequest extends BaseRequest {
	
	private static final long serialVersionUID = 704167272696988209L;
	
	private String sendId;
	private String giftId;
	private String gid;
	/**
	 * Kept as a string, so it is sent as a JSON string, not a number.
	 */
	private String num;
	private String receiveId;
	
	/**
	 * No explicit super() call; Java still runs BaseRequest's no-argument constructor first.
	 */
	public SendGiftRequest(){
		setCommandId(175);
	}

	@Override
	public Object dePackage(String result) {
		return new Gson().fromJson(result, CardCountResponse.class);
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
		return ApiUrls.URL_SEND_GIFT;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setReceiveId(String receiveId) {
		this.receiveId = receiveId;
	}

	public void setSendId(String sendId) {
		this.sendId = sendId;
	}
	
	
	

}
