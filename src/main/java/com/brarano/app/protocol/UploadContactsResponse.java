/*
 * Carries the upload reply: Gson fills data with LinkedAccount entries read from the "data" key,
 * null when absent.
 */
package com.brarano.app.protocol;

public class UploadContactsResponse extends BaseResponse
{
	private static final long serialVersionUID = 2976672880542502945L;
	private LinkedAccount[] data;

	public UploadContactsResponse()
	{

	}

	public LinkedAccount[] getData()
	{
		return data;
	}

	public void setData(LinkedAccount[] data)
	{
		this.data = data;
	}

}
