/*
 * Holds session identifiers as strings. req and seq start as null, while sid starts as "0", so a
 * sid that was never set reads "0" rather than null. All three fields are public and also have
 * accessors.
 */
package com.brarano.app.protocol;

public class SessionInfo extends BaseResponse {
	private static final long	serialVersionUID	= -409608628087119094L;

	public String req;
	public String seq;
	public String sid					= "0";

	public String getReq() {
		return req;
	}

	public String getSeq() {
		return seq;
	}
	
	public String getSid() {
		return sid;
	}

	public void setReq(String req) {
		this.req = req;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}
	
	public void setSid(String sid) {
		this.sid = sid;
	}
}
