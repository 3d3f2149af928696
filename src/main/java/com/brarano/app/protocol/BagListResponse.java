/*
 * Response whose data field, filled by Gson when a reply is parsed, holds an array of TagCategory
 * entries.
 */
package com.brarano.app.protocol;

import com.brarano.app.logic.videogame.model.TagCategory;

public class BagListResponse extends BaseResponse {
	private static final long serialVersionUID = -8445001207482013726L;
	private TagCategory[] data;
	public TagCategory[] getData() {
		return data;
	}
}
