/*
 * Result reply parsed by ReportUserRequest.dePackage, holding an int code and a message string.
 */
package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

import java.io.Serializable;

public class ResultResponse extends BaseResponse implements Serializable {

	private static final long serialVersionUID = 5235112145409995957L;
	private int code;
	private String info;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	/**
	 * Exposes the JSON key "info" under the name ResultMsg; the field name, not the accessor,
	 * decides the key.
	 */
	public String getResultMsg() {
		return info;
	}

	public void setResultMsg(String msg) {
		this.info = msg;
	}
}
