/*
 * Posts a user operation as command 135. opType and uid are formatted into USER_OPERATION and also
 * serialized as the JSON body. The reply is decoded into PlaceholderResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.util.StringUtils;
import com.brarano.app.log.ApiUrls;

public class UserOperationRequest extends BaseRequest {

	private static final long serialVersionUID = 4024608872618042325L;

	private String opType;
	private String uid;
	public UserOperationRequest() {
		super();

		setCommandId(135);
	}

	@Override
	public Object dePackage(String str) {
		return new Gson().fromJson(str, PlaceholderResponse.class);
	}

	@Override
	public String getContentType() {
		return null;
	}

	@Override
	public String getHttpEntity() {
		return new Gson().toJson(this);
	}
	public String getOpType() {
		return opType;
	}

	public String getUid() {
		return uid;
	}

	@Override
	public int getMethod() {
		return HTTP_POST;
	}

	@Override
	public String getUrl() {
		// opType fills the first placeholder and uid the second. Swapping these arguments would
		// send each value in the other's slot.
		return StringUtils.format(
				ApiUrls.USER_OPERATION,
				getOpType(),
				getUid());
	}

	public void setOpType(String opType) {
		this.opType = opType;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	
}
