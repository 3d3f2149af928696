/*
 * Response adding nothing to BaseResponse; ReportUserRequest parses its reply into it.
 */
package com.brarano.app.protocol;

/**
 * 基础回调对象 
 */
public class SimpleResponse extends BaseResponse {


	private static final long serialVersionUID = 7232933283591123675L;
	
	
	
	

}
