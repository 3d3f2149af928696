/*
 * Saves tags with a POST under command id 147: setTagList keeps the list and derives a
 * comma-joined id string, and Gson serializes both fields as the JSON body.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.logic.videogame.model.Tag;

import java.util.List;

public class SetTagsRequest extends BaseRequest
{
	private static final long serialVersionUID = 4839396586741052748L;
	private List<Tag> tagList;
	private String tags;

	public SetTagsRequest()
	{
		setCommandId(147);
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
		SetTagsResponse response = gs.fromJson(json, SetTagsResponse.class);
		return response;
	}

	@Override
	public String getHttpEntity()
	{
		Gson gs = new Gson();
		return gs.toJson(this);
	}

	public List<Tag> getTagList()
	{
		return tagList;
	}

	@Override
	public String getUrl()
	{
		return ApiUrls.SET_TAGS_URL;
	}

	@Override
	public int getMethod()
	{
		return HTTP_POST;
	}

	public void setTagList(List<Tag> tagList)
	{
		this.tagList = tagList;
		// join tag ids with commas, dropping the trailing one
		StringBuilder sb = new StringBuilder();
		// tagList must be non-null here; tag ids 3 and 7 build "3,7," before the last comma is
		// cut, giving "3,7", and an empty list leaves tags as "".
		for (Tag tag : this.tagList)
		{
			sb.append(tag.id).append(",");
		}
		int l = sb.length();
		if (l > 0)
		{
			sb.replace(l-1, l, "");
		}
		tags = sb.toString();
	}
}
