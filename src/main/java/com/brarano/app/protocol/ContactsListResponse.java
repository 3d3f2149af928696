/*
 * Gson target for the ContactsUploadRequest reply; data holds the returned Contact array.
 */
package com.brarano.app.protocol;

public class ContactsListResponse extends BaseResponse {

	private static final long	serialVersionUID	= -8070863546650046109L;

	private Contact[]			data;

	public Contact[] getData() {
		return data;
	}

	public void setData(Contact[] data) {
		this.data = data;
	}
}
