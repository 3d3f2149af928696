/*
 * Serializable holder for a single public integer ret.
 */
package com.brarano.app.protocol;

import java.io.Serializable;

public class ReturnCode implements Serializable {
	private static final long serialVersionUID = 4297893347833660295L;
	public int ret;
}
