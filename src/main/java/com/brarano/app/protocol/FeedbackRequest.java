/*
 * Builds a JSON POST carrying feedback under command id 141: setEmail, setPinCode and setReason
 * each put one entry into params, getHttpEntity serializes the map with Gson, and dePackage parses
 * the reply into FeedbackResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * Feedback
 *
 */
public class FeedbackRequest extends BaseRequest
{
	private static final long serialVersionUID = 7039998483898009845L;
	/**
	 * A HashMap, so key order in the JSON body is not fixed; values are stored exactly as passed,
	 * with no empty-string substitution.
	 */
	private Map<String, String> params = new HashMap<String, String>();

	public FeedbackRequest()
	{
		setCommandId(141);
	}

	@Override
	public String getContentType()
	{
		return "application/json;charset=UTF-8";
	}

	@Override
	public Object dePackage(String json)
	{
		Gson gs = new Gson();
		FeedbackResponse response = gs.fromJson(json, FeedbackResponse.class);
		return response;
	}

	@Override
	public String getHttpEntity()
	{
		
		Gson gs = new Gson();
		return gs.toJson(params);
	}

	@Override
	public String getUrl()
	{
		return ApiUrls.FEEDBACK_URL;
	}

	@Override
	public int getMethod()
	{
		return HTTP_POST;
	}
	
	public void setEmail(String email)
	{
		params.put("email", email);
	}

	public void setPinCode(String pinCode)
	{
		params.put("pinCode", pinCode);
	}
	
	public void setReason(String reason)
	{
		params.put("reason", reason);
	}
}
