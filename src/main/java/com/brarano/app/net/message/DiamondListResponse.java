/*
 * Holds a page of TransactionRecord entries parsed by PagedRequest.dePackage, with a diamond value
 * and a has-more flag read from the same body.
 */
package com.brarano.app.net.message;

import com.brarano.app.logic.videogame.model.TransactionRecord;
import com.brarano.app.protocol.BaseResponse;

import java.io.Serializable;

public class DiamondListResponse extends BaseResponse implements Serializable {
	
	
	private static final long serialVersionUID = 6538509057060081922L;
	private TransactionRecord data[];
	private int more;
	private int diamond;
	
	
	public TransactionRecord[] getData() {
		return data;
	}
	
	public int getDiamond() {
		return diamond;
	}

	/**
	 * True only when more equals 1; a missing key leaves 0, which gives false.
	 */
	public boolean hasMore() {
		return more == 1;
	}
}
