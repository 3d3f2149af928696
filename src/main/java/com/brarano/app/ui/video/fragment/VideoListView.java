/*
 * Contract through which a list host supplies its videos, start index and paging state, and
 * handles refresh and load-more requests.
 */
package com.brarano.app.ui.video.fragment;

import java.util.List;

public interface VideoListView<T> extends VideoListFeatures {
    List<T> getVideoList();

    void onRefreshDone();

    boolean hasMore();

    int getCurrentIndex();

    void onListReady();

    void onDataRefresh();
}
