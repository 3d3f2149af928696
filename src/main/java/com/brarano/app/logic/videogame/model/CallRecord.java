/*
 * Serializable record of one call: peer avatar and nickname, call and end types, start time,
 * duration text, ids, order status, price and diamonds.
 */
package com.brarano.app.logic.videogame.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *
 * 呼叫记录
 */

public class CallRecord implements Serializable {
	private static final long serialVersionUID = -3807580212898572987L;
	public String headUrl;
	public String nickName;
	public int type;
	public String endType;
	public String startTime; // 通话开始时间
	public String playTime; // 通话的时间
	public String uId;
	public String gid;
	
	public String orderStatus;
	public int price;
	
	/**
	 * Gson fills diamond from the JSON key "offset", not from a key named diamond.
	 */
	@SerializedName(value="offset")
	public int diamond;


}
