package com.brarano.app.logic.videogame.model;

import java.io.Serializable;

/**
 * Transaction record that adds the balance and remarks strings.
 */
public class TransactionDetail extends TransactionRecord implements Serializable{
	private static final long serialVersionUID = -5354382153171060647L;
	public String balance;
	public String remarks;

	/**
	 * The label of a diamond record.
	 */
	public String getDisplayText() {
		return getDetailName();
	}

	/**
	 * The label of a card record.
	 */
	public String getTypeText() {
		return getTypeName();
	}
}
