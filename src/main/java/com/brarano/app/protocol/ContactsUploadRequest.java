/*
 * Uploads a Contact array as command 26 by POST to the contacts URL. The body is this object
 * serialized by Gson, so the array appears under the contacts key. The reply is parsed into
 * ContactsListResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class ContactsUploadRequest extends BaseRequest {

	private static final long	serialVersionUID	= -4265847490594523605L;

	private Contact[]			contacts;

	public ContactsUploadRequest() {
		super();

		setCommandId(26);
	}

	@Override
	public Object dePackage(String str) {
		return new Gson().fromJson(str, ContactsListResponse.class);
	}

	@Override
	public String getContentType() {
		return null;
	}

	public Contact[] getContacts() {
		return contacts;
	}

	@Override
	public String getHttpEntity() {
		// Gson also writes any non-transient fields inherited from BaseRequest, not just contacts.
		return new Gson().toJson(this);
	}

	@Override
	public int getMethod() {
		return HTTP_POST;
	}

	@Override
	public String getUrl() {
		return ApiUrls.CONTACTS;
	}

	public void setContacts(Contact[] contacts) {
		this.contacts = contacts;
	}
}
