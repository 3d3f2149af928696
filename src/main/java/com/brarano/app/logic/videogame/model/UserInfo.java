/*
 * Serializable user summary that Gson reads with explicit keys, holding avatar, uid, nickname,
 * price, price unit and country. Setters let VideoItem.fromMessage build one from a message.
 */
package com.brarano.app.logic.videogame.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo implements Serializable{

	private static final long serialVersionUID = -8688712833251326306L;
	/**
	 * The avatar comes from the JSON key "avatarUrl" and uid from "uId", so the wire names differ
	 * from the field names.
	 */
	@SerializedName("avatarUrl")
	private String avatar;
	@SerializedName("uId")
	private String uid;
	@SerializedName("nickName")
	private String nickName;
	@SerializedName("price")
	private String price;
	@SerializedName("priceUnit")
	private String priceUnit;
	@SerializedName(value="countryName")
	private String countryName;

	public String getAvatar() {
		return avatar;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPrice() {
		return price;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUid() {
		return uid;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPriceUnit(String priceUnit) {
		this.priceUnit = priceUnit;
	}

	public String getPriceUnit() {
		return priceUnit;
	}

}
