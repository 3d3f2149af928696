/*
 * Requests an album list by POST. The type is formatted into ApiUrls.ALBUM_LIST_URL, the ids go
 * into the JSON body, and the reply is parsed as AlbumListResponse.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;
import com.brarano.app.util.StringUtils;

public class AlbumListRequest extends BaseRequest {

	private static final long serialVersionUID = 7883681593067785535L;
	/**
	 * Written to the body under the key "id", not "ids".
	 */
	@SerializedName("id")
	private String ids;
	private String type;

	public AlbumListRequest() {
		super();
		setCommandId(153);
	}

	@Override
	public Object dePackage(String json) {
		return new Gson().fromJson(json, AlbumListResponse.class);
	}

	@Override
	public String getHttpEntity() {
		return new Gson().toJson(this);
	}

	public String getIds() {
		return ids;
	}

	public String getType() {
		return type;
	}

	@Override
	public String getUrl() {
		// The type also travels in the body, since getHttpEntity serializes every instance field;
		// a null type is handed to the formatter as it is.
		return StringUtils.format(ApiUrls.ALBUM_LIST_URL, new Object[]{getType()});
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String getContentType() {
		return null;
	}

	@Override
	public int getMethod() {
		return HTTP_POST;
	}

}
