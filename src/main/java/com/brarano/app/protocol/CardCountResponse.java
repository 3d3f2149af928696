/*
 * Reply carrying a card count; getCardCount returns null when the reply had no data object.
 */
package com.brarano.app.protocol;

public class CardCountResponse extends BaseResponse{
	
	private static final long serialVersionUID = -3296640446897313781L;
	
	private CardCountData data;
	
	
	public String getCardCount(){
		if(data != null)
			return data.getCardCount();
		return null;
	}

}
