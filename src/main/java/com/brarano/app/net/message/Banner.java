/*
 * Data holder that Gson fills from one banner entry. Each @SerializedName fixes the JSON key, so a
 * field can be renamed without changing the wire format.
 */
package com.brarano.app.net.message;

import com.google.gson.annotations.SerializedName;
import com.brarano.app.protocol.PageParams;

public class Banner {

	@SerializedName("bannerId")
	private String bannerId;
	
	@SerializedName("imageUrl")
	private String imageUrl;
	
	/**
	 * Parsed as a nested PageParams object from the "jumpui" key, and null when that key is
	 * absent.
	 */
	@SerializedName("jumpui")
	private PageParams jumpui;

	public String getBannerId() {
		return bannerId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public PageParams getJumpui() {
		return jumpui;
	}

	public void setBannerId(String bannerId) {
		this.bannerId = bannerId;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setJumpui(PageParams jumpui) {
		this.jumpui = jumpui;
	}
}
