/*
 * Serializable holder for four local file paths (audio, thumbnail, image and video), kept in
 * public fields that the getters and setters read and write directly.
 */
package com.brarano.app.message;

import java.io.Serializable;

public class LocalMediaPaths implements Serializable{
	private static final long serialVersionUID = -1916325914511811310L;
	/**
	 * These fields are not transient, unlike MediaItem's local paths, so they are written when an
	 * instance is serialized.
	 */
	public String local_audio_url;
	public String local_thumbnails_url;
	public String local_img_url ;
	public String local_video_url;
	
	public String getLocal_audio_url() {
		return local_audio_url;
	}
	public String getLocal_img_url() {
		return local_img_url;
	}
	public String getLocal_thumbnails_url() {
		return local_thumbnails_url;
	}
	public String getLocal_video_url() {
		return local_video_url;
	}
	
	public void setLocal_audio_url(String local_audio_url) {
		this.local_audio_url = local_audio_url;
	}
	public void setLocal_img_url(String local_img_url) {
		this.local_img_url = local_img_url;
	}
	public void setLocal_thumbnails_url(String local_thumbnails_url) {
		this.local_thumbnails_url = local_thumbnails_url;
	}
	public void setLocal_video_url(String local_video_url) {
		this.local_video_url = local_video_url;
	}
	
	
}
