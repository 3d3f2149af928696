/*
 * Adds no fields to BaseResponse; OrderStatusRequest parses its reply into it.
 */
package com.brarano.app.payment.order;

import com.brarano.app.protocol.BaseResponse;

public class PurchaseEmptyResponse extends BaseResponse{
	private static final long serialVersionUID = -4418271877366530180L;
}
