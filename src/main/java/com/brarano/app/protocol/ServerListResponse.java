/*
 * Reply whose data is an array of ClipChatUser entries. The more value is kept as the raw string,
 * whereas FeedListResponse turns it into a boolean.
 */
package com.brarano.app.protocol;

public class ServerListResponse extends BaseResponse {

    private static final long serialVersionUID = -1599841843005298319L;
    private ClipChatUser[] data;
    private String more;

    public ClipChatUser[] getData() {
        return this.data;
    }

    public String getMore() {
        return this.more;
    }

    public void setData(ClipChatUser[] data) {
        this.data = data;
    }

    public void setMore(String more) {
        this.more = more;
    }
}
