/*
 * Groups the task-list types. TaskRewardRequest claims a reward by GET with its code as a URL
 * parameter, and its reply is parsed into TaskListResponse, whose data array holds TaskItem
 * entries. Each TaskItem mirrors one task's JSON and uses boxed Integer fields, so a missing key
 * stays null rather than 0.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.ActionInfo;
import com.brarano.app.protocol.BaseRequest;
import com.brarano.app.protocol.BaseResponse;

import java.io.Serializable;

public class TaskResponses {
	
	public static class TaskListResponse extends BaseResponse {
		private static final long serialVersionUID = 8693365243869840586L;
		/**
		 * Null when the reply has no "data" key; an empty JSON array gives a zero-length array.
		 */
		private TaskItem[] data;

		public TaskItem[] getData() {
			return data;
		}

		public void setData(TaskItem[] data) {
			this.data = data;
		}

	}
	
	public static class TaskRewardRequest extends BaseRequest {

		private static final long serialVersionUID = -3389399315613374170L;
		private String code;

		public TaskRewardRequest() {
			super();
			setCommandId(118);
		}

		@Override
		public Object dePackage(String json) {
			return new Gson().fromJson(json, TaskListResponse.class);
		}

		public String getCode() {
			return code;
		}

		@Override
		public String getHttpEntity() {
			return null;
		}

		@Override
		public String getUrl() {
			return ApiUrls.TASK_REWARD_URL;
		}

		public void setCode(String code) {
			this.code = code;
			// The code reaches the request only through addUrlParams, and only when non-null;
			// getHttpEntity sends no body.
			if (this.code != null)
				addUrlParams("code", this.code);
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

	/**
	 * Not static, so creating one in code needs an enclosing TaskResponses instance, as in
	 * outer.new TaskItem().
	 */
	public class TaskItem implements Serializable{
		private static final long serialVersionUID = -8200730769890733631L;
		/**
		 * Read from the "button" key into an ActionInfo.MessageAction.
		 */
		private ActionInfo.MessageAction button;
		/**
		 * Boxed, so callers must check for null before unboxing, for example before adding diamond
		 * to a total.
		 */
		private Integer diamond;
		private String progress;
		private Integer status;
		private String subTitle;
		private String taskId;
		private String title;
		private Integer type;

		public ActionInfo.MessageAction getButton() {
			return button;
		}

		public Integer getDiamond() {
			return diamond;
		}

		public String getProgress() {
			return progress;
		}

		public Integer getStatus() {
			return status;
		}

		public String getSubTitle() {
			return subTitle;
		}

		public String getTaskId() {
			return taskId;
		}

		public String getTitle() {
			return title;
		}

		public Integer getType() {
			return type;
		}

		public void setButton(ActionInfo.MessageAction button) {
			this.button = button;
		}

		public void setDiamond(Integer diamond) {
			this.diamond = diamond;
		}

		public void setProgress(String progress) {
			this.progress = progress;
		}

		public void setStatus(Integer status) {
			this.status = status;
		}

		public void setSubTitle(String subTitle) {
			this.subTitle = subTitle;
		}

		public void setTaskId(String taskId) {
			this.taskId = taskId;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setType(Integer type) {
			this.type = type;
		}
	}
}
