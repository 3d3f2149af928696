package com.brarano.app.net.message;

import java.io.Serializable;

/**
 * A payment channel offered by the server: its name, logo and type ("googlepay", "appstore",
 * "weixin", "web", ...).
 */
public class PayChannel implements Serializable {

	private static final long serialVersionUID = -7788201459315612893L;

	private String name;
	private String logo;
	private String type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogo() {
		return logo;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * The kind of payment that the type names; an unknown type is paid in the client.
	 */
	public PayType geteType() {
		if ("googlepay".equalsIgnoreCase(type)) {
			return PayType.E_PAYTYPE_GOOLEPAY;
		} else if ("appstore".equalsIgnoreCase(type)) {
			return PayType.E_PAYTYPE_APPSTORE;
		} else if ("weixin".equalsIgnoreCase(type)) {
			return PayType.E_PAYTYPE_WEIXIN;
		} else if ("web".equalsIgnoreCase(type)) {
			return PayType.E_PAYTYPE_WEB;
		}
		return PayType.E_PAYTYPE_CLIENT;
	}
}
