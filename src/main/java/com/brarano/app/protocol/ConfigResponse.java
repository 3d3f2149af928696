/*
 * Reply model that LoginRequest2 decodes into, holding an AnchorProfile under data. appstore and
 * matchSwitch have no setters, so only deserialization fills them.
 */
package com.brarano.app.protocol;

import com.brarano.app.logic.videogame.model.AnchorProfile;

public class ConfigResponse extends BaseResponse {

	private static final long	serialVersionUID	= 4828353549650313128L;

	private AnchorProfile data;
	private String appstore;
	private String matchSwitch;

	public String getAppstore() {
		return appstore;
	}
	
	public AnchorProfile getData() {
		return data;
	}
	
	public String getMatchSwitch() {
		return matchSwitch;
	}

	public void setData(AnchorProfile data) {
		this.data = data;
	}
}
