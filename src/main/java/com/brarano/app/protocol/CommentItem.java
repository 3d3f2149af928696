package com.brarano.app.protocol;

import java.io.Serializable;

/**
 * A comment on a video: its author, its text and creation time (millis), and the comment that
 * it answers, if any (target).
 */
public class CommentItem implements Serializable {

	private static final long serialVersionUID = -6185402786931880152L;

	private String id;
	private String text;
	private String authorName;
	private String authorUrl;
	private String createTime;
	private String targetId;
	private String targetName;
	private String targetText;

	public String getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public String getAuthorName() {
		return authorName;
	}

	public String getAuthorUrl() {
		return authorUrl;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getTargetId() {
		return targetId;
	}

	public String getTargetName() {
		return targetName;
	}

	public String getTargetText() {
		return targetText;
	}
}
