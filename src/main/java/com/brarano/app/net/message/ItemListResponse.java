/*
 * Reply whose "data" array Gson maps to ReportReason objects; the array is null when the key is
 * absent.
 */
package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

public class ItemListResponse extends BaseResponse{

	private static final long serialVersionUID = 806393420671803276L;
	private ReportReason[] data;

	public ReportReason[] getData() {
		return data;
	}

	public void setData(ReportReason[] data) {
		this.data = data;
	}
	
}
