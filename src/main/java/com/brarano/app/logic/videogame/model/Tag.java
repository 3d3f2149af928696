/*
 * Serializable tag made of an id and a title string.
 */
package com.brarano.app.logic.videogame.model;

import java.io.Serializable;

public class Tag implements Serializable {
	private static final long serialVersionUID = 3320288296736076939L;

	public String id;
	public String title;
}
