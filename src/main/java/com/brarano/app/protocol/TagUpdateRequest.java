/*
 * Posts tag data as command 149. Only tid goes into the URL, formatted into TAG_UPDATE, while
 * getHttpEntity serializes the whole object. So keys, tags, score, type and tid itself all go into
 * the JSON body. The reply is decoded into EmptyGameModel.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.util.StringUtils;

public class TagUpdateRequest extends BaseRequest {

	private static final long	serialVersionUID	= -7046818881884890497L;

	private String				tid;
	private String				keys;
	private String				tags;
	private String				score;
	private String				type;

	public TagUpdateRequest() {
		super();

		setCommandId(149);
	}

	@Override
	public Object dePackage(String str) {
		return new Gson().fromJson(str, EmptyGameModel.class);
	}

	@Override
	public String getContentType() {
		return null;
	}

	@Override
	public String getHttpEntity() {
		// Gson skips null fields by default, so with only tid and tags set the body holds just
		// those two, plus any inherited non-null fields.
		return new Gson().toJson(this);
	}

	public String getKeys() {
		return keys;
	}

	public String getScore() {
		return score;
	}

	public String getTags() {
		return tags;
	}

	public String getTid() {
		return tid;
	}

	public String getType() {
		return type;
	}

	@Override
	public int getMethod() {
		return HTTP_POST;
	}

	@Override
	public String getUrl() {
		return StringUtils.format(
				ApiUrls.TAG_UPDATE,
				getTid());
	}

	public void setKeys(String keys) {
		this.keys = keys;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setType(String type) {
		this.type = type;
	}
}
