/*
 * Serializable pair linking an fbId to a linkedUid; it is the element type of the contacts sent by
 * UploadContactsRequest and returned by UploadContactsResponse.
 */
package com.brarano.app.protocol;

import java.io.Serializable;

public class LinkedAccount implements Serializable
{
	private static final long serialVersionUID = -8829922434938968110L;
	private String fbId;
	private String linkedUid;

	public String getFbId()
	{
		return fbId;
	}

	public String getLinkedUid()
	{
		return linkedUid;
	}

	public void setFbId(String fbId)
	{
		this.fbId = fbId;
	}

	public void setLinkedUid(String linkedUid)
	{
		this.linkedUid = linkedUid;
	}

}
