package com.brarano.app.protocol;

/**
 * Reply to a posted comment: carries only BaseResponse's status fields.
 */
public class CreateCommentResponse extends BaseResponse {

	private static final long serialVersionUID = 6815620364907520931L;

}
