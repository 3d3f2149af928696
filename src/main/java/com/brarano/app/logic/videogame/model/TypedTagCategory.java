/*
 * TagCategory with an added int type and int gender.
 */
package com.brarano.app.logic.videogame.model;

public class TypedTagCategory extends TagCategory {
	private static final long serialVersionUID = -7597126701567648009L;
	public int type;
	public int gender;
}
