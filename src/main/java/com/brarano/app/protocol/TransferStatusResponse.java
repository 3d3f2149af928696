/*
 * Reply type for status transfers; it declares no fields beyond BaseResponse.
 */
package com.brarano.app.protocol;

public class TransferStatusResponse extends BaseResponse
{

	private static final long serialVersionUID = -1620989869494260318L;

	public TransferStatusResponse()
	{

	}

}
