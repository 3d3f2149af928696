/*
 * Nested data object of CardCountResponse2; it has no setter, so cardCount is filled only by Gson
 * through reflection.
 */
package com.brarano.app.protocol;

import java.io.Serializable;

class CardCountInfo implements Serializable
{
	private static final long serialVersionUID = 2315630293433926760L;

	private CardCountInfo()
	{

	}

	private String cardCount;

	public String getCardCount()
	{
		return cardCount;
	}


}
