/*
 * Upload request that sends files rather than a JSON body: getHttpEntity returns null and the
 * files sit in the params map. The format byte picks the content type, and the reply is parsed as
 * a FileUploadResponse. The message and the head-image flag are stored with the request for
 * callers to read back.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.message.UMessage;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;

public class FileUploadRequest extends BaseRequest implements Serializable {

	
	private static final long serialVersionUID = -5748034837589814648L;
	
	private HashMap<String, File> params;
	private boolean isHeadImage = false;
	private UMessage msg;
	private byte format ;
	
	public FileUploadRequest() {
		super();
		params = new HashMap<String, File>();
		setCommandId(113);
	}
	
	/**
	 * A repeated key replaces the earlier file, since params is a HashMap.
	 */
	public void addParams(String key, File file){
		params.put(key, file);
	}

	@Override
	public Object dePackage(String result) {
		return new Gson().fromJson(result, FileUploadResponse.class);
	}

	/**
	 * Maps 1 to JPEG, 2 to PNG, 3 to MP4 and 4 to MP3; any other value, including the default 0,
	 * falls back to JPEG.
	 */
	@Override
	public String getContentType() {
		if(this.format == 1){
			return "image/jpeg";
		}else if(this.format == 2){
			return "image/png";
		}else if(this.format == 3){
			return "video/mp4";
		}else if (this.format == 4) {
			return "audio/mp3";
		}
		
		return "image/jpeg";
	}

	@Override
	public String getHttpEntity() {
		return null;
	}

	@Override
	public int getMethod() {
		return HTTP_POST;
	}
	

	public byte getFormat() {
		return format;
	}

	public UMessage getMsg() {
		return msg;
	}

	public HashMap<String, File> getParams() {
		return params;
	}
	
	@Override
	public String getUrl() {
		return ApiUrls.URL_FILE_UPLOAD;
	}
	

	public boolean isHeadImage() {
		return isHeadImage;
	}
	
	
	public void setFormat(byte format) {
		this.format = format;
	}
	
	public void setHeadImage(boolean isHeadImage) {
		this.isHeadImage = isHeadImage;
	}
	
	public void setMsg(UMessage msg) {
		this.msg = msg;
	}
	
	

}
