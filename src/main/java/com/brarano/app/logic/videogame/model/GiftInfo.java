/*
 * Serializable gift description whose fields are all strings, with a helper that reads the sum as
 * an int.
 */
package com.brarano.app.logic.videogame.model;

import com.brarano.app.util.StringUtils;

import java.io.Serializable;

public class GiftInfo implements Serializable {

	private static final long serialVersionUID = 704167272696988209L;

	public String giftId;
	public String catId;
	public String typeId;
	public String sum;
	public String name;
	public String price;
	public String combo;
	public String imageUrl;
	public String sound;
	public String animationUrl;
	
	/**
	 * Returns 0 when sum is null or empty, and also when it fails to parse, for example "2x".
	 * Otherwise it returns the parsed value, so "5" gives 5.
	 */
	public int getSumValue(){
		if(!StringUtils.isEmpty(sum))
			try{
				return Integer.parseInt(sum);
			}catch(Exception e){
				return 0;
			}
		else
			return 0;
	}



}
