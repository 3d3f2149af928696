package com.brarano.app.logic.videogame.model;

import java.io.Serializable;

/**
 * Purchasable recharge package.
 */
public class RechargeProduct implements Serializable {
	private static final long serialVersionUID = -7031874033493969048L;

	private int id;
	private String ios_id;
	private int days;
	private String name;
	private int points;
	private String amount;
	private int autoRenew; // 是否是自动续费套餐（0 则表示 不是，或1 表示是）
	private String remark; // 备注
	
	public String getAmount() {
		return amount;
	}

	public int getId() {
		return id;
	}

	public String getIosId() {
		return ios_id;
	}

	public String getName() {
		return name;
	}

	public int getPoints() {
		return points;
	}
	
	/**
	 * Only the value 1 counts as auto-renew.
	 */
	public boolean isAutoRenew() {
		return autoRenew==1;
	}
	
	/**
	 * A package has days only when days is positive; 0 or negative means it has none.
	 */
	public boolean hasDays(){
		return days>0;
	}
	public void setDays(int days) {
		this.days = days;
	}

	/**
	 * The store's product id of the package.
	 */
	public String getProductId() {
		return ios_id;
	}

	public String getPrice() {
		return amount;
	}

	/**
	 * A package of days (VIP) is a subscription; card packages are not.
	 */
	public boolean isSubscription() {
		return hasDays();
	}
}
