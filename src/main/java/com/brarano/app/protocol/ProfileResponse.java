/*
 * Reply model whose data holds a ShareInfo, set by Gson or through setData.
 */
package com.brarano.app.protocol;

public class ProfileResponse extends BaseResponse {

	private static final long	serialVersionUID	= -3598137139638733827L;

	private ShareInfo					data;

	public ShareInfo getData() {
		return data;
	}

	public void setData(ShareInfo data) {
		this.data = data;
	}
}
