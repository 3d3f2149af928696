/*
 * Reply type for the game thread request, adding no fields to BaseResponse.
 */
package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

public class GameThreadResponse extends BaseResponse{

	private static final long serialVersionUID = -3132789276497849929L;
	
}
