/*
 * Serializable holder for an actionInfo object and two integer guess values, selfGuess and
 * otherGuess. All three stay null or 0 until they are set.
 */
package com.brarano.app.net.message;

import java.io.Serializable;

public class GuessResult implements Serializable{

	private static final long serialVersionUID = 5712745158371756605L;
	private UserInfoResponses actionInfo;
	private int otherGuess;
	private int selfGuess;
	
	public UserInfoResponses getActionInfo() {
		return actionInfo;
	}
	
	public int getOtherGuess() {
		return otherGuess;
	}
	
	public int getSelfGuess() {
		return selfGuess;
	}
	
	public void setActionInfo(UserInfoResponses actionInfo) {
		this.actionInfo = actionInfo;
	}
	
	public void setOtherGuess(int otherGuess) {
		this.otherGuess = otherGuess;
	}

	public void setSelfGuess(int selfGuess) {
		this.selfGuess = selfGuess;
	}
}
