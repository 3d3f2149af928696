/*
 * Card count payload wrapped by CardCountResponse; with a private constructor and no setter, it is
 * filled by reflective JSON parsing such as Gson's.
 */
package com.brarano.app.protocol;

import java.io.Serializable;

class CardCountData implements Serializable{
	
	private static final long serialVersionUID = 2315630293433926760L;
	
	private String cardCount;

	public String getCardCount() {
		return cardCount;
	}
	
	private CardCountData(){
		
	}

	

}
