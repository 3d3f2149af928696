package com.brarano.app.protocol;

/**
 * Where the IP address of the device is: country and region codes, city, "lat,long" of the
 * city and the address itself.
 */
public class LocationResponse extends BaseResponse {

	private static final long serialVersionUID = -1436094437236937651L;

	private String country;
	private String region;
	private String city;
	private String cityLatLong;
	private String userIP;

	public String getCountry() {
		return country;
	}

	public String getRegion() {
		return region;
	}

	public String getCity() {
		return city;
	}

	public String getCityLatLong() {
		return cityLatLong;
	}

	public String getUserIP() {
		return userIP;
	}
}
