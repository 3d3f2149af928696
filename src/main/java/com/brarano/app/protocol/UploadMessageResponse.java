package com.brarano.app.protocol;

/**
 * Reply of an uploaded message: carries only BaseResponse's status fields.
 */
public class UploadMessageResponse extends BaseResponse {

	private static final long serialVersionUID = -7193364128561052376L;

}
