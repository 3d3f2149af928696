package com.brarano.app.protocol;

import java.io.Serializable;

/**
 * Position of the device sent with its registration: latitude, longitude and the place name.
 */
public class DevicePosition implements Serializable {

	private static final long serialVersionUID = 3061905232176263437L;

	private String latitude;
	private String longitude;
	private String location;

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLocation(String location) {
		this.location = location;
	}
}
