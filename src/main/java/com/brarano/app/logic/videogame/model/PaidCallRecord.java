/*
 * CallRecord with an added pay status, which Gson reads from "payStatus".
 */
package com.brarano.app.logic.videogame.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaidCallRecord extends CallRecord implements Serializable {

	private static final long serialVersionUID = -1203893584208522532L;

	/**
	 * Exposed only through getPayStatus, and nothing in this class sets it.
	 */
	@SerializedName("payStatus")
	private int payStatus;

	public int getPayStatus() {
		return payStatus;
	}	

}
