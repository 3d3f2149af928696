package com.brarano.app.net.message;

import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.protocol.BaseResponse;

/**
 * 用户信息
 * 
 */
// 获取个人页面app 信息的回应协议
public class UserDetailResponse extends BaseResponse {

    private static final long serialVersionUID = 6194360515481931769L;

    private AnchorProfile data;

    /**
     * @return the data
     */
    public AnchorProfile getData () {
        return data;
    }

    /**
     * @param data
     *            the data to set
     */
    public void setData (AnchorProfile data) {
        this.data = data;
    }

}
