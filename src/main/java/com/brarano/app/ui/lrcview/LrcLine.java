/*
 * Holds a lyric line's text and time, with lines ordered ascending by timeMs.
 */
package com.brarano.app.ui.lrcview;

public class LrcLine implements Comparable<LrcLine> {
	public String text;

	public long timeMs;

	@Override
	public final int compareTo(LrcLine another) {
		return (int) (this.timeMs - another.timeMs);
	}

}
