/*
 * Boolean switches that a list host exposes; VideoRecyclerPresenter reads them once when it binds
 * its RecyclerView.
 */
package com.brarano.app.ui.video.fragment;

public interface VideoListFeatures {
    boolean isRefreshEnabled();

    boolean isAutoLoadEnabled();

    boolean isPagerEnabled();

    boolean isShowFooter();

    boolean isShowTop();

    boolean isShowBottom();

    boolean isShowEmpty();
}
