/*
 * Reply that CallStatusRequest decodes into. A successful reply fills hostList from the "data"
 * array. A failed call fills errdata with a CallProtocol.CallErrorData instead. Either may be null
 * when its key is absent.
 */
package com.brarano.app.net.message;

import com.google.gson.annotations.SerializedName;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.protocol.BaseResponse;

import java.io.Serializable;
import java.util.List;

// 获取主播列表的网络异常回应
public class HostListErrorResponse extends BaseResponse implements Serializable {
    private static final long serialVersionUID = -1503116273172251164L;

    /**
     * Binds the JSON key "data" to hostList, so renaming the field does not change the wire name.
     */
    @SerializedName("data")
    private List<AnchorProfile> hostList;

    private CallProtocol.CallErrorData errdata;

    /**
     * @return the errdata
     */
    public CallProtocol.CallErrorData getErrdata () {
        return errdata;
    }

    /**
     * @return the data
     */
    public List<AnchorProfile> getHostList () {
        return hostList;
    }

    /**
     * @param errdata
     *            the errdata to set
     */
    public void setErrdata (CallProtocol.CallErrorData errdata) {
        this.errdata = errdata;
    }

}
