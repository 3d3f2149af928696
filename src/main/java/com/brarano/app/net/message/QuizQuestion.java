package com.brarano.app.net.message;

import java.io.Serializable;

/**
 * A question of the truth-or-dare game: its id and its text.
 */
public class QuizQuestion implements Serializable {

	private static final long serialVersionUID = -2906434536011359614L;

	private int id;
	private String title;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
