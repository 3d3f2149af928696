/*
 * Gson target for the EmptyPostRequest reply; data holds the Contact array read from the contacts
 * URL.
 */
package com.brarano.app.protocol;

public class ContactsResponse extends BaseResponse {

	private static final long	serialVersionUID	= 5663287999483903095L;

	private Contact[]			data;

	public Contact[] getData() {
		return data;
	}

	public void setData(Contact[] data) {
		this.data = data;
	}
}
