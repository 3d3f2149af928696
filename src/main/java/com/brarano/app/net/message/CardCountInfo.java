/*
 * Serializable pair of a card count and a user id. Because cardCount is a primitive, it reads 0
 * when the reply omits it.
 */
package com.brarano.app.net.message;

import java.io.Serializable;

public class CardCountInfo implements Serializable {

	private static final long serialVersionUID = 4795243735198926827L;
	
	private int cardCount;
	private String uId;
	
	public int getCardCount() {
		return cardCount;
	}

	public String getuId() {
		return uId;
	}

	public void setCardCount(int cardCount) {
		this.cardCount = cardCount;
	}

	public void setuId(String uId) {
		this.uId = uId;
	}

}
