/*
 * Reply holding an array of UserCardInfo, which stays null when data is absent.
 */
package com.brarano.app.protocol;

public class UserCardListResponse extends BaseResponse {
	
	private static final long serialVersionUID = 4128405676776665606L;
	
	private UserCardInfo[] data;

	public UserCardInfo[] getData() {
		return data;
	}
	
	

}
