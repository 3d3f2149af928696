/*
 * Extends the base presenter with a RecyclerView shown through a VideoListAdapter and a
 * PagerSnapLayoutManager. Data and feature flags come from a VideoListView callback, and item
 * actions go out to a VideoItemListener. Both callbacks, and attachContext, must be set before
 * bindRecyclerView, which reads them only once. The base hooks are routed to the adapter: user and
 * count changes update matching items, attach and detach resume or reset the current item, and
 * unregisterBus also clears the items.
 */
package com.brarano.app.ui.video.fragment;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.logic.videogame.model.VideoItem;
import com.brarano.app.ui.video.apdater.VideoListAdapter;
import com.brarano.app.ui.widget.viewpager.PagerSnapLayoutManager;

import java.util.List;

public class VideoRecyclerPresenter extends VideoBasePresenter {

    RecyclerView listView;
    protected VideoListAdapter adapter;
    PagerSnapLayoutManager layoutManager;
    private VideoListView<VideoItem> listCallback;
    private VideoItemListener<VideoItem> itemListener;

    /**
     * Each flag helper falls back when no list callback is set: the pager flag to true and all the
     * others to false.
     */
    private boolean hasFooterFlag() {
        if (this.getListView() != null) {
            return this.getListView().isShowFooter();
        }
        return false;
    }

    private boolean hasEmptyFlag() {
        if (this.getListView() != null) {
            return this.getListView().isShowEmpty();
        }
        return false;
    }

    private boolean hasPagerFlag() {
        if (this.getListView() != null) {
            return this.getListView().isPagerEnabled();
        }
        return true;
    }

    private boolean hasTopFlag() {
        if (this.getListView() != null) {
            return this.getListView().isShowTop();
        }
        return false;
    }

    private boolean hasBottomFlag() {
        if (this.getListView() != null) {
            return this.getListView().isShowBottom();
        }
        return false;
    }

    private boolean hasRefreshFlag() {
        if (this.getListView() != null) {
            return this.getListView().isRefreshEnabled();
        }
        return false;
    }

    private boolean hasAutoLoadFlag() {
        if (this.getListView() != null) {
            return this.getListView().isAutoLoadEnabled();
        }
        return false;
    }

    public void setItemListener(VideoItemListener listener) {
        this.itemListener = listener;
    }

    /**
     * Forwards the reserved callback to the list host as onListReady.
     */
    @Override
    public void onReserved() {
        super.onReserved();
        if (this.getListView() != null) {
            this.getListView().onListReady();
        }
    }

    @Override
    public void onUserInfoChanged(String uid) {
        super.onUserInfoChanged(uid);
        if (this.getAdapter() != null) {
            this.getAdapter().updateUserInfo(uid);
        }
    }

    @Override
    public void onCountsChanged(String videoId) {
        super.onCountsChanged(videoId);
        if (this.getAdapter() != null) {
            this.getAdapter().updateCounts(videoId);
        }
    }

    /**
     * Besides leaving EventBus, this clears the adapter's items; the fragment calls it from
     * onDestroyView.
     */
    @Override
    public void unregisterBus() {
        super.unregisterBus();
        if (this.getAdapter() != null) {
            this.getAdapter().clearItems();
        }
    }

    @Override
    public void onAttachHook() {
        super.onAttachHook();
        if (this.getAdapter() != null) {
            this.getAdapter().resumeCurrent();
        }
    }

    /**
     * The base class does nothing here; the adapter resets its current item. The fragment calls
     * this from pausePresenter when it is hidden.
     */
    @Override
    public void onDetachHook() {
        super.onDetachHook();
        if (this.getAdapter() != null) {
            this.getAdapter().resetCurrent();
        }
    }

    public VideoListAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * Null when no list callback is set; refreshAdapter and bindRecyclerView both check for that.
     */
    public List<VideoItem> getVideoList() {
        if (this.getListView() != null) {
            return this.getListView().getVideoList();
        }
        return null;
    }

    public VideoListView<VideoItem> getListView() {
        return listCallback;
    }

    public VideoItemListener getItemListener() {
        return this.itemListener;
    }

    /**
     * Pulls the current list from the host and returns early on a null or empty list, so the
     * adapter keeps what it already has. Example: after the host's list is cleared, the adapter
     * still shows the previous videos until a non-empty list arrives.
     */
    public void refreshAdapter() {
        if (this.getAdapter() != null) {
            List<VideoItem> items = this.getVideoList();
            if (items == null || items.size() <= 0) {
                return;
            }

            this.getAdapter().setItems(items);
        }
    }

    @Override
    public void attachContext(Context context) {
        super.attachContext(context);
    }

    public void setListCallback(VideoListView callback) {
        this.listCallback = callback;
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        this.listView = recyclerView;
        this.adapter = new VideoListAdapter(recyclerView);
        this.adapter.setPlayerListener(this);
        // Adapter options are read from the feature flags only here; changing a flag later does
        // not reconfigure the adapter.
        this.adapter.setCanChangeMyInfo(this.hasFooterFlag());
        this.adapter.setHideTop(this.hasRefreshFlag());
        this.adapter.setHideBack(this.hasTopFlag());
        this.adapter.setHideMore(this.hasBottomFlag());
        this.adapter.setHideAddVideo(this.hasPagerFlag());
        this.adapter.setShowChat(this.hasEmptyFlag());
        this.adapter.setKeepPlaying(this.hasAutoLoadFlag());
        this.layoutManager = new PagerSnapLayoutManager(this.getContext());
        // The adapter is registered to be told about snaps from the layout manager.
        this.layoutManager.setSnapListener(this.adapter);
        this.listView.setLayoutManager(this.layoutManager);
        this.listView.setAdapter(this.adapter);
        // Receives the item listener, which is null if setItemListener has not run yet.
        this.adapter.setFragment(this.getItemListener());
        // Items are loaded before scrolling so that the start position exists.
        this.refreshAdapter();

        int defaultIndex;
        if (this.getListView() != null) {
            defaultIndex = this.getListView().getCurrentIndex();
        } else {
            defaultIndex = 0;
        }
        // Scrolls only to an index inside the list: with three items, index 2 scrolls, while 3 or
        // -1 is skipped.
        if (this.getVideoList() != null && this.getVideoList().size() > defaultIndex && defaultIndex >= 0) {//if List is Ok
            this.listView.scrollToPosition(defaultIndex);
        }
    }

    @Override
    public void onRetry() {
        // Replays the holder's video through playVideo, which in the fragment sends the buy
        // request again.
        if (this.getItemListener() != null && this.getAdapter() != null && this.getAdapter().getHolder() != null && this.getAdapter().getHolder().getVideoItem() != null) {//If the object item is exist
            this.getItemListener().playVideo(this.getAdapter().getHolder().getVideoItem());
        }
    }

    /**
     * Called When Pay Video
     * @param event
     */
    @Override
    public void onPurchaseClick(String event) {
        // The argument is ignored; the holder's video goes to selectVideo, which in the fragment
        // opens the VIP overlay.
        if (this.getItemListener() != null && this.getAdapter() != null && this.getAdapter().getHolder() != null && this.getAdapter().getHolder().getVideoItem() != null) {//If the object item is exist
            this.getItemListener().selectVideo(this.getAdapter().getHolder().getVideoItem());
        }
    }
}
