/*
 * Serializable game status read by Gson from the keys gameStatus, timer, gid and isFakeCall, with
 * isStarted derived from the status code.
 */
package com.brarano.app.logic.videogame.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameStatus implements Serializable{
	
	private static final long serialVersionUID = -5093126515529456589L;

	@SerializedName(value="gameStatus")
	private int gameStatus; // 1表示开始
	
	@SerializedName(value="timer")
	private int timer;
	
	@SerializedName(value="gid")
	private String gid;

	@SerializedName(value="isFakeCall")
	private int isFakeCall;
	
	public String getGid() {
		return gid;
	}
	
	public int getTimer() {
		return timer;
	}
	
	/**
	 * Only the status value 1 counts as started, so 0 and every other value return false.
	 */
	public boolean isStarted(){
		return gameStatus==1;
	}
}
