/*
 * A serializable record that describes one video item: its image URL, local resource name, media
 * URL and drawable id.
 */
package com.brarano.app.ui.video;

import java.io.Serializable;

public class VideoResource implements Serializable {

	/**
	 * A fixed id keeps serialized copies readable as long as the field layout stays compatible.
	 */
	private static final long serialVersionUID = 7067983021969744108L;

	private String imageUrl;

	private String localResName;

	private String mediaUrl;

	/**
	 * Boxed types, so an unset id is null rather than zero.
	 */
	private Integer nDrawableId;

	private Integer resId;

	public String getImageUrl() {
		return imageUrl;
	}

	public String getLocalResName() {
		return localResName;
	}

	public String getMediaUrl() {
		return mediaUrl;
	}

	public Integer getNDrawableId() {
		return nDrawableId;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setLocalResName(String localResName) {
		this.localResName = localResName;
	}

	public void setMediaUrl(String mediaUrl) {
		this.mediaUrl = mediaUrl;
	}

	public void setNDrawableId(Integer nDrawableId) {
		this.nDrawableId = nDrawableId;
	}

}
