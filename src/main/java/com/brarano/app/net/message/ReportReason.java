package com.brarano.app.net.message;

import java.io.Serializable;

/**
 * A reason that a user can give when reporting another: its id and its text.
 */
public class ReportReason implements Serializable {

	private static final long serialVersionUID = 5531876262806338424L;

	private int id;
	private String reason;

	public int getId() {
		return id;
	}

	public String getReason() {
		return reason;
	}
}
