/*
 * Reply type for the album media request; it declares no fields beyond BaseResponse's.
 */
package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

public class AlbumMediaResponse extends BaseResponse{

	private static final long serialVersionUID = -3979809343297221303L;
	
}
