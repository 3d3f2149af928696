package com.brarano.app.protocol;

import java.io.Serializable;

/**
 * A phone contact as uploaded and as returned, with the uid of the user linked to it.
 */
public class Contact implements Serializable {

	private static final long serialVersionUID = 7418213690054425373L;

	private String name;
	private String phoneNumber;
	private String email;
	private String linkedUid;

	public String getName() {
		return name;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getEmail() {
		return email;
	}

	public String getLinkedUid() {
		return linkedUid;
	}
}
