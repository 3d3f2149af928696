/*
 * Prepares a form upload to Upyun. getUrl appends BUCKET and a slash to UPLOAD_URL. getHttpEntity
 * builds a policy from SAVE_KEY, an expiry time, BUCKET and notify_url, then signs the policy
 * joined with API_KEY. It returns the file name, signature, policy and file type as UploadPolicy
 * JSON. Those four settings are only read here, so they are set through their setters before these
 * calls. The method code is HTTP_POST_UPYUN, and dePackage returns null, so no reply object is
 * built.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.data.upyun.UploadPolicy;
import com.brarano.app.data.upyun.UpyunException;
import com.brarano.app.data.upyun.UpyunPolicyUtil;
import com.brarano.app.log.ApiUrls;

import java.io.Serializable;
import java.util.HashMap;

public class UploadRequest extends BaseRequest implements Serializable{
	private static final long serialVersionUID = 1547591141250332839L;
	private String fileName;
	private int fileType;
	private int fileSize;
	private byte format;
	private int start;
	private int end;
	private String strTime;
	private int thumbresid;
	private boolean isUpyun = false;
	

	public UploadRequest() {
		super();
		setCommandId(1);
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public int getFileType() {
		return fileType;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	@Override
	public String getUrl() {

		// An unset BUCKET is concatenated as the text "null".
		return ApiUrls.UPLOAD_URL + getBUCKET() + "/";
	}



	@Override
	public Object dePackage(String data) {
		return null;
	}
	private String          SAVE_KEY         = null;
	private String          API_KEY          = null;
	private String          BUCKET           = null;
	private String          notify_url       = null;

	public String getNotify_url() {
		return notify_url;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}

	/**
	 * Starts as an empty array rather than null; getHttpEntity does not read it.
	 */
	private byte dataBytes[] = new byte[0];

	@Override
	public String getHttpEntity() {
		// Expiry in Unix seconds: the millisecond clock divided by 1000, plus 50000 seconds. At
		// 1,700,000,000 s it gives 1,700,050,000.
		long timeout = (System.currentTimeMillis() / 1000) + 50000;
		String saveKey = this.getSAVE_KEY();

		HashMap<String, Object> paramsForMap = new HashMap<String, Object>();
		// The notify-url entry is put in the map even when notify_url is null.
		paramsForMap.put("notify-url", this.getNotify_url());
		String result = "";

		String policy = "";
		try {
			// A policy failure ends the call with null instead of throwing, so a null entity marks
			// either this case or a Gson failure below.
			policy = UpyunPolicyUtil.makePolicy(saveKey, timeout, getBUCKET(), paramsForMap);
		} catch (UpyunException e) {
			return null;
		}
		// Signs the policy string joined to API_KEY with "&"; an unset API_KEY enters the signed
		// input as the text "null".
		String signture = UpyunPolicyUtil.makeSignature(policy+"&"+ getAPI_KEY());
		String fileName = getFileName();
		UploadPolicy form = new UploadPolicy();
		form.setFileName(fileName);
		form.setSignature(signture);
		form.setPolicy(policy);
		form.setFileType(getFileType());
		try {
			result = new Gson().toJson(form);
		} catch (Exception e) {
			return null;
		}

		return result;

	}

	@Override
	public String getContentType() {
		return null;
	}
	@Override
	public int getMethod() {
		return HTTP_POST_UPYUN;
	}

	public boolean isUpyun () {
		return isUpyun;
	}

	public void setUpyun (boolean isUpyun) {
		this.isUpyun = isUpyun;
	}

	@SuppressWarnings("unused")
	public String getSAVE_KEY() {
		return SAVE_KEY;
	}
	public void setSAVE_KEY(String sAVE_KEY) {
		SAVE_KEY = sAVE_KEY;
	}
	public String getAPI_KEY() {
		return API_KEY;
	}
	public void setAPI_KEY(String aPI_KEY) {
		API_KEY = aPI_KEY;
	}
	public String getBUCKET() {
		return BUCKET;
	}
	public void setBUCKET(String bUCKET) {
		BUCKET = bUCKET;
	}

	public byte[] getDataBytes() {
		return dataBytes;
	}

	public void setDataBytes(byte[] dataBytes) {
		this.dataBytes = dataBytes;
	}

	public byte getFormat() {
		return format;
	}

	public void setFormat(byte format) {
		this.format = format;
	}

}
