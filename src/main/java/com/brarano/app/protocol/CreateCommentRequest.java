/*
 * Builds a JSON POST that creates a comment under command id 158. Each setter writes one key into
 * the shared params map, getHttpEntity serializes that map with Gson, and dePackage turns the
 * reply into a CreateCommentResponse. Only keys whose setter was called appear in the body.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.util.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * CreateCommentRequest
 *
 */
public class CreateCommentRequest extends BaseRequest
{
	private static final long serialVersionUID = 3884453724945632060L;
	/**
	 * LinkedHashMap keeps keys in the order they were first set, so setUid("u") then setText(null)
	 * serializes as {"uid":"u","text":""}; setting a key again replaces its value without moving
	 * it.
	 */
	private Map<String, String> params = new LinkedHashMap<String, String>();

	public CreateCommentRequest()
	{
		setCommandId(158);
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
		CreateCommentResponse response = gs.fromJson(json, CreateCommentResponse.class);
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
		return ApiUrls.CREATE_COMMENT_URL;
	}

	@Override
	public int getMethod()
	{
		return HTTP_POST;
	}
	
	public void setAuthorId(String authorId){
		// Null or empty input is stored as an empty string, so the key is still sent.
		if(StringUtils.isEmpty(authorId)){
			params.put("authorId", "");
		}else{
			params.put("authorId", authorId);
		}
	}
	
	public void setTargetId(String targetId){
		if(StringUtils.isEmpty(targetId)){
			params.put("targetId", "");
		}else{
			params.put("targetId", targetId);
		}
	}
	
	public void setText(String text){
		if(StringUtils.isEmpty(text)){
			params.put("text", "");
		}else{
			params.put("text", text);
		}
	}
	
	public void setUid(String uid){
		if(StringUtils.isEmpty(uid)){
			params.put("uid", "");
		}else{
			params.put("uid", uid);
		}
	}
	
	public void setVid(String vid){
		if(StringUtils.isEmpty(vid)){
			params.put("vid", "");
		}else{
			params.put("vid", vid);
		}
	}
}
