package com.brarano.app.protocol;

import java.io.Serializable;

/**
 * Result of a sign-up or password reset: the uid of the account.
 */
public class SignUpData implements Serializable {

	private static final long serialVersionUID = -5315926370264381744L;

	private String uId;

	public String getuId() {
		return uId;
	}
}
