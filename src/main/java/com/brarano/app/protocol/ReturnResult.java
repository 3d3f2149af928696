/*
 * Wraps a ReturnCode in the public result field, which stays null until assigned.
 */
package com.brarano.app.protocol;

import java.io.Serializable;

public class ReturnResult implements Serializable {
	private static final long	serialVersionUID	= -4926167076904563944L;

	public ReturnCode result;
}
