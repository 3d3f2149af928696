/*
 * Device lookup reply with an app store flag, a device id and a user status, parsed from the
 * ImeiRequest reply.
 */
package com.brarano.app.protocol;

public class DeviceInfoResponse extends BaseResponse {
	
	private static final long serialVersionUID = 620300942866997054L;
	
	private String appstore;
	private String deviceId; 
	private int userStatus;
	
	public String getAppstore() {
		return appstore;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public int getUserStatus() {
		return userStatus;
	}

	
	/**
	 * True only when appstore is exactly "1"; null or any other value gives false.
	 */
	public boolean isVerifyChannel(){
		return appstore != null && appstore.equals("1");
	}
	

	public void setAppstore(String appstore) {
		this.appstore = appstore;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}


	public void setUserStatus(int userStatus) {
		this.userStatus = userStatus;
	}
	
	

}
