/*
 * Single-object counterpart of DataListResponse: "data" holds one AnchorProfile rather than an
 * array, and there is no more flag.
 */
package com.brarano.app.net.message;

import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.protocol.BaseResponse;

public class ListDataResponse extends BaseResponse{

	private static final long serialVersionUID = 3617019586602966028L;
	
	private AnchorProfile data;
	
	public AnchorProfile getData() {
		return data;
	}
	
	public void setData(AnchorProfile data) {
		this.data = data;
	}
	
}
