/*
 * Reply decoded by RelayCommand. There is no setter, so Gson fills data with a TransactionDetail,
 * which is null when the JSON lacks it.
 */
package com.brarano.app.net.message;

import com.brarano.app.logic.videogame.model.TransactionDetail;
import com.brarano.app.protocol.BaseResponse;

import java.io.Serializable;

public class UserInfoResponse extends BaseResponse implements Serializable {
    private static final long serialVersionUID = -3614535396494338766L;
    private TransactionDetail data;

    /**
     * @return the data
     */
    public TransactionDetail getData () {
        return data;
    }

}
