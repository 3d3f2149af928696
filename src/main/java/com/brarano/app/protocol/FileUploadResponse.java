package com.brarano.app.protocol;

/**
 * Reply of a file upload: the address of the stored file.
 */
public class FileUploadResponse extends BaseResponse {

	private static final long serialVersionUID = -2170952913658815340L;

	private String link;

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
