/*
 * isNameUsed returns true exactly when the decoded uId is not blank by StringUtils.isBlank.
 */
package com.brarano.app.protocol;

import com.brarano.app.util.StringUtils;

public class UsernameCheck extends BaseResponse {

	private static final long	serialVersionUID	= -7536479827982864728L;

	private String				uId;

	public boolean isNameUsed() {
		return !StringUtils.isBlank(uId);
	}
}
