// Stand-in for the ZEGO LiveRoom SDK (not served by any registry): a stream published in a room.
package com.zego.zegoliveroom.entity;

public class ZegoStreamInfo {
    public String userID;
    public String userName;
    public String streamID;
    public String extraInfo = "";
}
