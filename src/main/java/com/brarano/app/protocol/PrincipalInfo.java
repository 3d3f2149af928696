/*
 * Serializable holder for a principal's name and uid. Its accessors are named after the
 * underscored fields, so any reflective mapper that reads it sees those exact names as keys.
 */
package com.brarano.app.protocol;

import java.io.Serializable;

public class PrincipalInfo implements Serializable {

	private static final long	serialVersionUID	= -1514055805139035917L;

	private String				principal_name;
	private String				principal_uid;

	public String getPrincipal_name() {
		return principal_name;
	}

	public String getPrincipal_uid() {
		return principal_uid;
	}

	public void setPrincipal_name(String name) {
		this.principal_name = name;
	}

	public void setPrincipal_uid(String uid) {
		this.principal_uid = uid;
	}
}
