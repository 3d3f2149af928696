/*
 * Serializable named group of tags, with an id, a title and an array of Tag.
 */
package com.brarano.app.logic.videogame.model;

import java.io.Serializable;

public class TagCategory implements Serializable {
	private static final long serialVersionUID = -4752188479122189883L;

	public String id;
	public String title;
	public Tag[] tags;
}
