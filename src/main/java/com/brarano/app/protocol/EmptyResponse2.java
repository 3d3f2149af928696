/*
 * Field-less reply type that UsernameRequest decodes its reply into.
 */
package com.brarano.app.protocol;

public class EmptyResponse2 extends BaseResponse {

	private static final long	serialVersionUID	= -7775833967122363034L;

}
