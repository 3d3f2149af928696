/*
 * Reply to the code request, adding no fields to BaseResponse.
 */
package com.brarano.app.protocol;

/**
 * 发布短信验证码
 */
public class SendSmsCodeResponse extends BaseResponse {
	
	private static final long serialVersionUID = -6454961624578090170L;

}
