/*
 * Reply type with no fields of its own; TagUpdateRequest decodes into it.
 */
package com.brarano.app.protocol;

public class EmptyGameModel extends BaseResponse {

	private static final long	serialVersionUID	= -3637146988950365012L;

}
