/*
 * Plain serializable bean for one set of token credentials: access and refresh token strings, the
 * owning uid, an expiry count, and create, last-update and refresh times kept as strings. Each
 * getter and setter reads or writes one field with no checks or conversion, so the time strings
 * keep whatever format they were given.
 */
package com.brarano.app.protocol;

import java.io.Serializable;

public class AccessTokenInfo implements Serializable
{
	private static final long serialVersionUID = 6592016444393911901L;
	private String accessToken;
	private String createTime;
	/**
	 * An int that stays 0 until setExpiresIn is called; this class does not fix its unit.
	 */
	private int expiresIn;
	private String lastUpdateTime;
	private String refreshTime;
	private String refreshToken;
	private String uid;

	public String getAccessToken()
	{
		return accessToken;
	}

	public String getCreateTime()
	{
		return createTime;
	}

	public int getExpiresIn()
	{
		return expiresIn;
	}

	public String getLastUpdateTime()
	{
		return lastUpdateTime;
	}

	public String getRefreshTime()
	{
		return refreshTime;
	}

	public String getRefreshToken()
	{
		return refreshToken;
	}

	public String getUid()
	{
		return uid;
	}

	public void setAccessToken(String accessToken)
	{
		this.accessToken = accessToken;
	}

	public void setCreateTime(String createTime)
	{
		this.createTime = createTime;
	}

	public void setExpiresIn(int expiresIn)
	{
		this.expiresIn = expiresIn;
	}

	public void setLastUpdateTime(String lastUpdateTime)
	{
		this.lastUpdateTime = lastUpdateTime;
	}

	public void setRefreshTime(String refreshTime)
	{
		this.refreshTime = refreshTime;
	}

	public void setRefreshToken(String refreshToken)
	{
		this.refreshToken = refreshToken;
	}

	public void setUid(String uid)
	{
		this.uid = uid;
	}

}
