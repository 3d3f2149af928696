/*
 * Serializable call statistics read by Gson: answered and missed call counts, diamond totals for
 * calls, gifts, private videos and matches, and a derived answer rate. Several getter pairs return
 * the same field. For example, getMissedCount and getNMissedCallCount both read nMissedCallCount,
 * and getAcceptAmount and getDlCallDiamond both read dlCallDiamond, so either name can be used.
 */
package com.brarano.app.logic.videogame.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CallStatistics implements Serializable{
	
	private static final long serialVersionUID = -2857024477143342503L;
	
	@SerializedName(value="dlBounsDiamond")
	private int dlBounsDiamond;	// 奖励钻石数
	
	/**
	 * This field has no annotation, so Gson reads it from the key "dlGiftDiamond", which is the
	 * same as the field name.
	 */
	private int dlGiftDiamond;	// 赠送钻石数

	@SerializedName(value="dlAnsweredCount")
	private int dlAnsweredCount;// 接听电话累计
	
	@SerializedName(value="nMissedCallCount")
	private int nMissedCallCount;// 未接听电话累计
	
	@SerializedName(value="dlCallDiamond")
	private int dlCallDiamond;
	
	@SerializedName(value="dlGiftCount")
	private int dlGiftCount; // 赠送礼物累计
	
	@SerializedName(value="dlTotalDiamond")
	private int dlTotalDiamond; // 累计钻石数
	
	@SerializedName(value="dlMissedDiamond")
	private int dlMissedDiamond;
	
	/**
	 * The private-video count and diamonds are filled from the JSON keys "dlVideoCount" and
	 * "dlVideoDiamond".
	 */
	@SerializedName(value="dlVideoCount")
	private int dlPrivateCount;
	
	@SerializedName(value="dlVideoDiamond")
	private int dlPrivateDiamond;
	
	@SerializedName(value="dlMatchCount")
	private int dlMatchCount; // 匹配电话累计
	
	@SerializedName(value="dlMatchDiamond")
	private int dlMatchDiamond; //  匹配电话钻石数
	
	/**
	 * Returns the answered share as a whole percent, with integer division rounding down. For
	 * example, 3 answered and 1 missed gives 300/4 = 75, and 2 answered and 1 missed gives 66.
	 * When there are no calls the total is zero and it returns 0 instead of dividing.
	 */
	public int getAnswerRate(){
		int total = nMissedCallCount+dlAnsweredCount;
		if(total > 0)
			return dlAnsweredCount*100/total;
		else
			return 0;
	}

	public int getDlAnsweredCount() {
		return dlAnsweredCount;
	}

	public int getDlCallDiamond() {
		return dlCallDiamond;
	}

	public int getDlGiftCount() {
		return dlGiftCount;
	}

	public int getDlGiftDiamond() {
		return dlGiftDiamond;
	}

	public int getDlMatchCount() {
		return dlMatchCount;
	}

	public int getDlMatchDiamond() {
		return dlMatchDiamond;
	}

	public int getDlMissedDiamond() {
		return dlMissedDiamond;
	}

	public int getDlPrivateCount() {
		return dlPrivateCount;
	}

	public int getDlPrivateDiamond() {
		return dlPrivateDiamond;
	}

	public int getNMissedCallCount() {
		return nMissedCallCount;
	}

	public int getMissedCount() {
		return nMissedCallCount;
	}

	public int getMissedAmount() {
		return dlMissedDiamond;
	}

	public int getAcceptCount() {
		return dlAnsweredCount;
	}

	public int getAcceptAmount() {
		return dlCallDiamond;
	}

	public int getGiftCount() {
		return dlGiftCount;
	}

	public int getGiftAmount() {
		return dlGiftDiamond;
	}

	public int getPrivateCount() {
		return dlPrivateCount;
	}

	public int getPrivateAmount() {
		return dlPrivateDiamond;
	}

	public int getMatchCount() {
		return dlMatchCount;
	}

	public int getMatchAmount() {
		return dlMatchDiamond;
	}
}
