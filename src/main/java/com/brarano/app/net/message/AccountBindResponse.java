/*
 * Wraps the reply so that its JSON "data" object becomes an AccountBindInfo; RewardCodeRequest
 * parses its replies into this type.
 */
package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

public class AccountBindResponse extends BaseResponse {

	private static final long serialVersionUID = -4573680295123265152L;

	private AccountBindInfo data;

	public AccountBindInfo getData() {
		return data;
	}

	public void setData(AccountBindInfo data) {
		this.data = data;
	}

}
