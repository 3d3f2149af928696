/*
 * Order status report with command id 80. It sends the order number, platform, response message
 * and result status as a JSON body to ApiUrls.g0. The reply is parsed into a
 * PurchaseEmptyResponse, which adds nothing to BaseResponse.
 */
package com.brarano.app.payment.order;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

public class OrderStatusRequest extends BaseRequest{

	private static final long serialVersionUID = -7234985473192164889L;
	private String order_no;
	private String platform;
	private String response_msg;
	private String result_status;

	public OrderStatusRequest() {
		setCommandId(80);    
	}

	@Override
	public String getUrl() {
		return ApiUrls.g0;
	}

	@Override
	public String getContentType() {
		return null;
	}

	@Override
	public int getMethod() {
		// Returns the literal 1 and not a named constant; check it against BaseRequest's HTTP_GET
		// and HTTP_POST values before changing it.
		return 1;
	}

	@Override
	public String getHttpEntity() {
		Gson gson = new Gson();
		// Field names such as order_no and result_status become the JSON keys, so renaming a field
		// changes the key that is sent.
		return gson.toJson(this); 
	}

	@Override
	public Object dePackage(String str) {
		Gson gson = new Gson();
		PurchaseEmptyResponse response = gson.fromJson(str, PurchaseEmptyResponse.class);
		return response;
	}

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getResponse_msg() {
		return response_msg;
	}

	public void setResponse_msg(String response_msg) {
		this.response_msg = response_msg;
	}

	public String getResult_status() {
		return result_status;
	}

	public void setResult_status(String result_status) {
		this.result_status = result_status;
	}

}
