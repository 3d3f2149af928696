/*
 * Profile record whose JSON keys uId and headImg map to uid and headerUrl through SerializedName.
 * pinyin is transient, so it is kept out of Java serialization and out of default Gson output.
 */
package com.brarano.app.protocol;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserProfile implements Serializable {

    private static final long serialVersionUID = -3552266263897786758L;
    @SerializedName("uId")
    public String uid;
    @SerializedName("headImg")
    public String headerUrl;
    public String nickName;
    public String orderStatus;

    public transient String pinyin;
}
