/*
 * Reply whose data field carries one AnchorProfile, exposed through a plain getter and setter.
 */
package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

import java.io.Serializable;

public class ContentResponse extends BaseResponse implements Serializable{

	private static final long serialVersionUID = -1145968606430195833L;
	private AnchorProfile data; 

	public AnchorProfile getData() {
		return data;
	}

	public void setData(AnchorProfile data) {
		this.data = data;
	}

}
