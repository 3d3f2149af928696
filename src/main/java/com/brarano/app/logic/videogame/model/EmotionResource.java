/*
 * Serializable emotion entry holding its name, a thumbnail URL and a full-image URL.
 */
package com.brarano.app.logic.videogame.model;

import java.io.Serializable;

public class EmotionResource implements Serializable {

	private static final long serialVersionUID = -8007327586920975688L;
	/**
	 * 表情名称
	 */
	public String emotiont_name;
	/**
	 * 表情缩略图URL
	 */
	public String thumbnails_url;
	/**
	 * 表情原图URL
	 */
	public String resource_url;

}
