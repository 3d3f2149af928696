/*
 * Serializable base for the message models: each model gets an ActionInfo attachment and a string
 * map of extra parameters. The map is created on the first add, and reads before then return null
 * or false.
 */
package com.brarano.app.message;

import com.brarano.app.protocol.ActionInfo;

import java.io.Serializable;
import java.util.HashMap;

class BaseModel implements Serializable {
	private static final long serialVersionUID = -3604741500842679515L;
	public ActionInfo attach;
	public HashMap<String, String> extra_params;
	
	public void addExtraParam(String k, String v) {
		if (extra_params == null) {
			extra_params = new HashMap<String, String>();
		}
		extra_params.put(k,  v);
	}
	
	public String getExtraParam(String k) {
		if (extra_params != null) {
			return extra_params.get(k);
		}
		return null;
	}
	
	public boolean isExtraParamExsit(String k) {
		return extra_params != null ? extra_params.containsKey(k) : false;
	}
}
