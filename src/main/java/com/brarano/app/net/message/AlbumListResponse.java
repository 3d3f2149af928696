/*
 * Response type carrying only what BaseResponse holds.
 */
package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

public class AlbumListResponse extends BaseResponse {

	private static final long serialVersionUID = -6558628215707074741L;

}
