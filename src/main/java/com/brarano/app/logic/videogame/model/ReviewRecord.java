/*
 * Serializable review left by a user, with reviewer id, nickname and head image, type, score,
 * comment, tags, keys and creation time.
 */
package com.brarano.app.logic.videogame.model;

import java.io.Serializable;

public class ReviewRecord implements Serializable {

    private static final long serialVersionUID = 4152543032202679308L;

    public String fid;
    public String nickName;
    public String headImg;
    public int type;
    public String score;
    public String comment;
    public String tags;
    public String keys;
    public String createTime;
}
