/*
 * Reply that CodeUrlRequest decodes into. There are no setters, so Gson fills checkIn, vipType and
 * the RechargeProduct packages by reflection, and each getter returns 0 or null when the JSON
 * lacks the field.
 */
package com.brarano.app.net.message;

import com.brarano.app.logic.videogame.model.RechargeProduct;
import com.brarano.app.protocol.BaseResponse;

import java.io.Serializable;

public class CheckInResponse  extends BaseResponse implements Serializable{
    private static final long serialVersionUID = -2065339025883298871L;
    
    private int checkIn;
    private int vipType;
    /** 充值产品列表信息 */
    private RechargeProduct[] packages;
    
	/**
	 * @return the checkIn
	 */
	public int getCheckIn () {
		return checkIn;
	}
    
	/**
	 * @return the packages
	 */
	public RechargeProduct[] getPackages () {
		return packages;
	}

	
	/**
	 * @return the vipType
	 */
	public int getVipType () {
		return vipType;
	}
}
