/*
 * Builds a POST request whose JSON body comes from a string map filled by the setters, and whose
 * URL ends in a path segment taken from the type field. Each body setter stores its value in a
 * field and writes the same key into the map. So only keys whose setter was called reach the body.
 * The type and msg values never enter the map, and the reply is decoded into AlbumMediaResponse.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.message.UMessage;
import com.brarano.app.protocol.BaseRequest;
import com.brarano.app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class AlbumMediaRequest extends BaseRequest {

	private static final long serialVersionUID = -6585614772575463996L;

	private String type = "0"; // appended to the URL path
	/**
	 * Sole source of the request body. It is a HashMap, so the key order in the serialized JSON is
	 * not fixed.
	 */
	private Map<String, String> params = new HashMap<String, String>();
	private String sourceType;
	private String albumUrl;
	private String ownerId;
	private String resId;
	private String uucid;
	private String thumbUrl;
	/**
	 * Kept for the caller to read back; no method here sends it.
	 */
	private UMessage msg;

	public AlbumMediaRequest() {
		this.setCommandId(174);
	}

	@Override
	public Object dePackage(String json) {
		return new Gson().fromJson(json, AlbumMediaResponse.class);
	}

	public String getAlbumUrl() {
		return albumUrl;
	}

	@Override
	public String getHttpEntity() {
		// Only the map is serialized, not the fields, so a request with no body setter called
		// sends {}.
		return new Gson().toJson(params);
	}

	public UMessage getMsg() {
		return msg;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public String getResId() {
		return resId;
	}

	public String getSourceType() {
		return sourceType;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public String getType() {
		return type;
	}

	@Override
	public String getUrl() {
		// With the default type this is ALBUM_MEDIA_URL + "/0"; after setType("3") it becomes
		// ALBUM_MEDIA_URL + "/3".
		return ApiUrls.ALBUM_MEDIA_URL + "/" + type;
	}

	public String getUucid() {
		return uucid;
	}

	public void setAlbumUrl(String albumUrl) {
		this.albumUrl = albumUrl;
		// The key is written in both branches; when StringUtils.isEmpty reports the value empty,
		// an empty string is sent in its place. Calling the setter again replaces the earlier
		// entry.
		if (!StringUtils.isEmpty(albumUrl)) {
			params.put("albumUrl", albumUrl);
		} else {
			params.put("albumUrl", "");
		}
	}

	public void setMsg(UMessage msg) {
		this.msg = msg;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
		if (!StringUtils.isEmpty(ownerId)) {
			params.put("ownerId", ownerId);
		} else {
			params.put("ownerId", "");
		}
	}

	public void setResId(String resId) {
		this.resId = resId;
		if (!StringUtils.isEmpty(resId)) {
			params.put("resId", resId);
		} else {
			params.put("resId", "");
		}
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
		if (!StringUtils.isEmpty(sourceType)) {
			params.put("sourceType", sourceType);
		} else {
			params.put("sourceType", "");
		}
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
		if (!StringUtils.isEmpty(thumbUrl)) {
			params.put("thumbUrl", thumbUrl);
		} else {
			params.put("thumbUrl", "");
		}
	}

	public void setType(String type) {
		// Affects only the URL path; the body map is left untouched.
		this.type = type;
	}

	public void setUucid(String uucid) {
		this.uucid = uucid;
		if (!StringUtils.isEmpty(uucid)) {
			params.put("uucid", uucid);
		} else {
			params.put("uucid", "");
		}
	}

	@Override
	public String getContentType() {
		return "application/json;charset=UTF-8";
	}

	@Override
	public int getMethod() {
		return HTTP_POST;
	}

}
