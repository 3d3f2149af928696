/*
 * Gson fills interval as a long and matchSwitch as a raw string from the reply; only interval can
 * also be set in code.
 */
package com.brarano.app.protocol;

public class UpdateDeviceResponse extends BaseResponse
{
	private static final long serialVersionUID = -269377418354546133L;
	private long interval;
	private String matchSwitch;
	public UpdateDeviceResponse()
	{
	}

	public long getInterval()
	{
		return interval;
	}

	public String getMatchSwitch()
	{
		return matchSwitch;
	}

	public void setInterval(long interval)
	{
		this.interval = interval;
	}
}
