// Stand-in for the ZEGO LiveRoom SDK (not served by any registry): a user joining (updateFlag 1)
// or leaving (updateFlag 2) a room.
package com.zego.zegoliveroom.entity;

public class ZegoUserState {
    public String userID;
    public String userName;
    public int updateFlag;
    public int roomRole;
}
