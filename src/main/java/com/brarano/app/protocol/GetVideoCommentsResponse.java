/*
 * Gson fills this from a comments reply: data holds CommentItem entries, videoComments and more
 * are kept as strings, and hasMore reads more as a flag.
 */
package com.brarano.app.protocol;

import com.google.gson.annotations.SerializedName;
import com.brarano.app.util.StringUtils;

import java.util.List;

public class GetVideoCommentsResponse extends BaseResponse
{
	private static final  long serialVersionUID = -4886897318839304655L;

	@SerializedName("videoComments")
	private String videoComments;
	
	List<CommentItem> data;
	
	@SerializedName("more")
	private String more;

	public GetVideoCommentsResponse()
	{

	}

	public List<CommentItem> getData()
	{
		return data;
	}

	public String getVideoComments()
	{
		return videoComments;
	}

	public boolean hasMore()
	{
		// A null or empty more counts as no further pages; otherwise only "1" means more.
		if(!StringUtils.isEmpty(more)){
			return more.equals("1");
		}else{
			return false;
		}
	}

	public void setData(List<CommentItem> data)
	{
		this.data = data;
	}

}
