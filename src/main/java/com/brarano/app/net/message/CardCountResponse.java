/*
 * Reply wrapping one CardCountInfo under data; UpointRequest decodes its replies into this type.
 */
package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

import java.io.Serializable;

public class CardCountResponse extends BaseResponse implements Serializable{

	private static final long serialVersionUID = -2096817982380582700L;
	
	private CardCountInfo data;

	public CardCountInfo getData() {
		return data;
	}

	public void setData(CardCountInfo data) {
		this.data = data;
	}
	
}
