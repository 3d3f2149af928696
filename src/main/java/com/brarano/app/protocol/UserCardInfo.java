/*
 * One user's card counts, kept as strings.
 */
package com.brarano.app.protocol;

public class UserCardInfo {
	
	
	public String rechargeCard; //充值卡数量
	public String consumeCard; //消费卡数量
	public String cardCount; //用户拥有卡的数量
	public String userId;
	
	/**
	 * Returns 1 when both counts exceed zero, for example "5" and "2"; 2 for "5" and "0";
	 * otherwise 3, including null or unparsable values. consumeCard is not read.
	 */
	public int getRichManFlag(){
		
		int recharge = 0;
		int card  = 0;
		
		try {
			recharge = Integer.parseInt(rechargeCard);
			card = Integer.parseInt(cardCount);
		} catch (NumberFormatException e) {
			// any unparsable count resets both values
			recharge = 0;
			card = 0;
		}
		
		if(recharge > 0 && card > 0){
			return 1;
		}else if(recharge > 0 && card <= 0){
			return 2;
			
		}else{
			return 3;
		}
	}

}
