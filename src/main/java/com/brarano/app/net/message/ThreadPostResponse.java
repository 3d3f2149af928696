/*
 * Reply type for the thread post request, adding no fields to BaseResponse.
 */
package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

import java.io.Serializable;

public class ThreadPostResponse extends BaseResponse implements Serializable{

	private static final long serialVersionUID = -4605647497670576255L;
	
}
