/*
 * AnchorProfile subclass that adds a wait time and a gift count as strings, and is marked
 * Serializable and Equatable without declaring methods of its own.
 */
package com.brarano.app.logic.videogame.model;

import com.brarano.app.util.Equatable;

import java.io.Serializable;

public class WaitingSession extends AnchorProfile implements Serializable, Equatable {
	private static final long serialVersionUID = 2674656929632838519L;
	private String waitTime;
	private String giftCnt;
	
}
