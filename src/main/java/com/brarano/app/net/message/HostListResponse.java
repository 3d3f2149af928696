/*
 * Paged host list reply decoded by RankListRequest, with separate lists for hosts and non-hosts.
 */
package com.brarano.app.net.message;

import com.google.gson.annotations.SerializedName;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.protocol.BaseResponse;

import java.util.List;

//获取主播列表的回应协议
public class HostListResponse extends BaseResponse {
    private static final long serialVersionUID = -7629995346838606649L;

    @SerializedName("data")
    private List<AnchorProfile> hostList;

    /**
     * The "nothostdata" key fills userList, separate from the hosts under "data".
     */
    @SerializedName("nothostdata")
    private List<AnchorProfile> userList;

    @SerializedName("more")
    private int more;

    public List<AnchorProfile> getHostList () {
        return hostList;
    }

    /**
     * @return the userList
     */
    public List<AnchorProfile> getUserList () {
        return userList;
    }

    public boolean hasMore () {
        // Only exactly 1 means another page; a missing field leaves 0, and any other value reads
        // as no more.
        return more == 1;
    }

}
