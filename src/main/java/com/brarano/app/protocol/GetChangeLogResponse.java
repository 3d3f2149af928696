/*
 * Gson fills data from the reply; getData then lazily decodes data.changeLog, itself a JSON object
 * string, into a string-to-string map stored in data.texts.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarano.app.util.StringUtils;

import java.util.HashMap;

public class GetChangeLogResponse extends BaseResponse
{
	private static final long serialVersionUID = 8415501668260792801L;
	private AppUpdateInfo data;

	public GetChangeLogResponse()
	{
	}

	public AppUpdateInfo getData()
	{
		// parse the change log JSON into texts on first access
		if (data != null && !StringUtils.isBlank(data.changeLog))
		{
			// texts is decoded only once; a failed parse is swallowed and leaves texts null, so
			// the next getData call tries again.
			if (data.texts == null)
				try
				{
					Gson gson = new Gson();
					data.texts = gson.fromJson(data.changeLog, new TypeToken<HashMap<String, String>>() {
					}.getType());
				} catch (Exception e)
				{
				}
		}
		return data;
	}

}
