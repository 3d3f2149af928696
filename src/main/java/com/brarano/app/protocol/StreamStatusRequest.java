/*
 * Reports a stream's state: the caller sets gid, status, stream URL, type and the camera and
 * microphone values, Gson posts them as JSON to the stream status URL, and the reply is parsed
 * into a ResultResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brarano.app.log.ApiUrls;

public class StreamStatusRequest extends BaseRequest
{
	private String	gid;
	private int		status;
	/**
	 * Written under the JSON key streamUrl, not stream, so renaming this field leaves the body
	 * unchanged.
	 */
	@SerializedName("streamUrl")
	private String	stream;
	private int		type;
	/**
	 * Camera and microphone start at 0 and, like status and type, are primitive ints, so all four
	 * always appear in the body, while a null gid or stream is left out.
	 */
	private int		camera		= 0;
	private int		microphone	= 0;

	public StreamStatusRequest()
	{
		this.setCommandId(133);
	}

	@Override
	public Object dePackage(String result)
	{
		return new Gson().fromJson(result, ResultResponse.class);
	}


	public int getCamera()
	{
		return camera;
	}

	public String getGid()
	{
		return gid;
	}

	@Override
	public String getContentType()
	{
		return null;
	}
	
	@Override
	public String getHttpEntity()
	{
		return new Gson().toJson(this);
	}

	@Override
	public int getMethod()
	{
		return HTTP_POST;
	}

	public int getMicrophone()
	{
		return microphone;
	}

	public int getStatus()
	{
		return status;
	}

	public String getStream()
	{
		return stream;
	}

	public int getType()
	{
		return type;
	}

	@Override
	public String getUrl()
	{
		return ApiUrls.streamStatusUrl;
	}

	public void setCamera(int camera)
	{
		this.camera = camera;
	}

	public void setGid(String gid)
	{
		this.gid = gid;
	}

	public void setMicrophone(int microphone)
	{
		this.microphone = microphone;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public void setStream(String streamUrl)
	{
		this.stream = streamUrl;
	}

	public void setType(int type)
	{
		this.type = type;
	}
}
