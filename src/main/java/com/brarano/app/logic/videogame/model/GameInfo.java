/*
 * Serializable description of a call game between two parties, the f- and t-prefixed ids,
 * nicknames and head images, with its status, timer, price, channel key and notice texts. It is
 * read only, through getters.
 */
package com.brarano.app.logic.videogame.model;

import java.io.Serializable;

public class GameInfo implements Serializable {
	public static final long serialVersionUID = 7082136794034471459L;
	private String notice;
	private String rechargeCall;
	private String receptNotice;
	private String tid;
	/**
	 * gameStatus stays 0 unless the incoming data sets it.
	 */
	private int gameStatus = 0;
	private String price;
	private String gid;
	private String truthCall;
	private String tNickName;
	private String fNickName;
	private int timer;
	private String fid;
	private String tHeadImg;
	private String fHeadImg;
	private String channelKey;

	public String getChannelKey() {
		return channelKey;
	}

	public String getFHeadImg() {
		return fHeadImg;
	}
	
	public String getFNickName() {
		return fNickName;
	}

	public String getFid() {
		return fid;
	}

	public int getGameStatus() {
		return gameStatus;
	}

	public String getGid() {
		return gid;
	}

	public String getNotice() {
		return notice;
	}

	public String getPrice() {
		return price;
	}

	public String getReceptNotice() {
		return receptNotice;
	}

	public String getTHeadImg() {
		return tHeadImg;
	}

	public String getTNickName() {
		return tNickName;
	}

	public String getTid() {
		return tid;
	}

	public int getTimer() {
		return timer;
	}

	public String getTruthCall() {
		return truthCall;
	}

	/**
	 * True only when rechargeCall is exactly "1". Calling equals on the literal means a null
	 * rechargeCall gives false instead of throwing.
	 */
	public boolean isRecharged() {
		return "1".equals(rechargeCall);
	}
}
