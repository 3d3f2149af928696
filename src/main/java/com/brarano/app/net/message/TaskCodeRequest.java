/*
 * Submits a task code by GET and parses the reply as TaskCodeResponse. The taskId and code reach
 * the request through addUrlParams in their setters.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

public class TaskCodeRequest extends BaseRequest {

	private static final long serialVersionUID = 399061585658585615L;
	private String taskId;
	private String code;

	public TaskCodeRequest() {
		super();
		setCommandId(119);
	}

	@Override
	public Object dePackage(String json) {
		return new Gson().fromJson(json, TaskCodeResponse.class);
	}

	public String getCode() {
		return code;
	}

	@Override
	public String getHttpEntity() {
		// Builds JSON of both fields, though for this GET the values also go to addUrlParams from
		// the setters.
		return new Gson().toJson(this);
	}

	public String getTaskId() {
		return taskId;
	}

	@Override
	public String getUrl() {
		return ApiUrls.TASK_CODE_URL;
	}

	public void setCode(String code) {
		this.code = code;
		// Only non-null values are passed on, and each setter call passes its value to
		// addUrlParams again.
		if (code != null)
			addUrlParams("code", code);
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
		if (taskId != null)
			addUrlParams("taskId", taskId);
	}

	@Override
	public String getContentType() {
		return null;
	}

	@Override
	public int getMethod() {
		return HTTP_GET;
	}

}
