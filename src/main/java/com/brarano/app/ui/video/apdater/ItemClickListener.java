package com.brarano.app.ui.video.apdater;

/**
 * Receives the position of a clicked item of a {@link BaseListAdapter}.
 */
public interface ItemClickListener {

    void onItemClick(int position);
}
