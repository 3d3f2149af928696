/*
 * Reply that TransactionQueryRequest parses into; its data is an array of TypedTagCategory
 * entries, null when absent.
 */
package com.brarano.app.protocol;

import com.brarano.app.logic.videogame.model.TypedTagCategory;

public class RecordListResponse extends BaseResponse {

	private static final long serialVersionUID = -2734488576199871754L;
	private TypedTagCategory[] data;
	public TypedTagCategory[] getData() {
		return data;
	}
}
