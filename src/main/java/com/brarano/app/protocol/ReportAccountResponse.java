/*
 * Reply to an account report, carrying only the fields of BaseResponse.
 */
package com.brarano.app.protocol;

public class ReportAccountResponse extends BaseResponse {
	
	private static final long serialVersionUID = -7536479827982864728L;

}
