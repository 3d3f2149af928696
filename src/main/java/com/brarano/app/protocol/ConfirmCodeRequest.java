/*
 * Posts one code as JSON to the confirm code URL and parses the reply into a VoidResponse, which
 * declares no fields of its own.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

/*
 * FORMAT: JSON
 */
public class ConfirmCodeRequest extends BaseRequest
{
	private static final long	serialVersionUID	= 5283090402365173907L;
	private String				code;

	public ConfirmCodeRequest()
	{
		setCommandId(189);
	}

	@Override
	public Object dePackage(String result)
	{
		return new Gson().fromJson(result, VoidResponse.class);
	}

	@Override
	public String getContentType()
	{
		return null;
	}

	@Override
	public String getHttpEntity()
	{
		// The body comes from the code field alone; if setCode was never called it is null and
		// Gson omits it.
		return new Gson().toJson(this);
	}

	@Override
	public int getMethod()
	{
		return HTTP_POST;
	}

	@Override
	public String getUrl()
	{
		return ApiUrls.confirmCodeUrl;
	}

	public void setCode(String code)
	{
		this.code = code;
	}
}
