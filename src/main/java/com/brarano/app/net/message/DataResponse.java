/*
 * Response object whose only added content is an AdventureTruthData payload, carried alongside
 * whatever BaseResponse defines and serializable as a whole.
 */
package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

import java.io.Serializable;

public class DataResponse extends BaseResponse implements Serializable{

	private static final long serialVersionUID = -758504195818803307L;

	private AdventureTruthData data;

	public AdventureTruthData getData() {
		return data;
	}

	public void setData(AdventureTruthData data) {
		this.data = data;
	}
}
