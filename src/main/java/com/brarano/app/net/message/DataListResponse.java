/*
 * Holds a page of AnchorProfile entries parsed by PagedListRequest.dePackage, plus a flag for
 * whether more pages exist.
 */
package com.brarano.app.net.message;

import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.protocol.BaseResponse;

public class DataListResponse extends BaseResponse{

	private static final long serialVersionUID = 3617019586602966028L;

	private AnchorProfile data[];
	private int more;
	
	public AnchorProfile[] getData() {
		return data;
	}
	
	/**
	 * Only the value 1 means more; 0, a missing key or any other number gives false.
	 */
	public boolean hasMore() {
		return more == 1;
	}
}
