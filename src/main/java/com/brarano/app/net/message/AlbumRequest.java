/*
 * Posts an album image URL and its thumbnail URL as JSON, with the type placed in the path through
 * ApiUrls.ALBUM_URL. The reply is parsed as ResourceResponse, whose getResId reads the returned
 * resourceId.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;
import com.brarano.app.util.StringUtils;

public class AlbumRequest extends BaseRequest {

	private static final long serialVersionUID = -5662668296228599349L;
	private String albumUrl;
	private String thumbUrl;
	private String type;

	public AlbumRequest() {
		super();
		setCommandId(154);
	}

	@Override
	public Object dePackage(String json) {
		return new Gson().fromJson(json, ResourceResponse.class);
	}

	public String getAlbumUrl() {
		return albumUrl;
	}

	@Override
	public String getHttpEntity() {
		return new Gson().toJson(this);
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public String getType() {
		return type;
	}

	@Override
	public String getUrl() {
		// setType must be called before this for the path to carry the type; the same value is
		// also sent in the body.
		return StringUtils.format(ApiUrls.ALBUM_URL, new Object[]{getType()});
	}

	public void setAlbumUrl(String albumUrl) {
		this.albumUrl = albumUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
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
