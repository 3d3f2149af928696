/*
 * Uploads an array of LinkedAccount contacts with a POST under command id 78; Gson serializes the
 * array under the key "contacts", each entry with fbId and linkedUid, and the reply parses into
 * UploadContactsResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class UploadContactsRequest extends BaseRequest
{
	private static final long serialVersionUID = 7989719465414183697L;
	private LinkedAccount[] contacts;

	public UploadContactsRequest()
	{
		setCommandId(78);
	}

	@Override
	public String getContentType()
	{
		return null;
	}

	@Override
	public Object dePackage(String json)
	{
		Gson gs = new Gson();
		UploadContactsResponse response = gs.fromJson(json, UploadContactsResponse.class);
		return response;
	}

	public LinkedAccount[] getContacts()
	{
		return contacts;
	}

	@Override
	public String getHttpEntity()
	{
		Gson gs = new Gson();
		return gs.toJson(this);
	}

	@Override
	public String getUrl()
	{
		return ApiUrls.UPLOAD_CONTACTS_URL;
	}

	@Override
	public int getMethod()
	{
		return HTTP_POST;
	}

	public void setContacts(LinkedAccount[] contacts)
	{
		// The array reference is stored as given, so later changes to its elements alter what
		// getHttpEntity sends.
		this.contacts = contacts;
	}

}
