/*
 * Reply whose data is an array of WaitingSession records, left null when the reply has no data
 * field.
 */
package com.brarano.app.net.message;

import com.brarano.app.logic.videogame.model.WaitingSession;
import com.brarano.app.protocol.BaseResponse;

public class ArrayResponse extends BaseResponse {

	private static final long serialVersionUID = -6011471561357312804L;

	private WaitingSession[] data;

	public WaitingSession[] getData() {
		return data;
	}
	
}
