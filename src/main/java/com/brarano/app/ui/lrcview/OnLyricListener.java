package com.brarano.app.ui.lrcview;

/**
 * Listener a {@link LyricView} accepts; the present lyric views take no events.
 */
public interface OnLyricListener {
}
