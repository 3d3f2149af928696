/*
 * Plays the unread-notice feed videos in a RecyclerView driven by a VideoRecyclerPresenter. The
 * presenter calls back into this activity through VideoListView for the list, the start index and
 * the display flags. getExtra picks and clamps the start index, and onCreate wires the presenter
 * to the list. The pause, resume and destroy callbacks forward to the presenter's hooks.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.logic.videogame.UnreadNoticeManager;
import com.brarano.app.logic.videogame.model.VideoItem;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.video.fragment.VideoListView;
import com.brarano.app.ui.video.fragment.VideoRecyclerPresenter;
import com.vikko.im.R;

import java.util.List;

public class VGFeedVideoActivity extends BaseActivity implements VideoListView<VideoItem> {
    RecyclerView recyclerView;
    VideoRecyclerPresenter videoFragment;
    private int startIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vg_feed_video;
    }

    @Override
    public List<VideoItem> getVideoList() {
        // Fetched from UnreadNoticeManager on every call and not cached here, so each caller sees
        // the list as it is when it asks.
        List<VideoItem> items = UnreadNoticeManager.getSingleton().getFeedMessages();
        return items;
    }

    @Override
    protected void getExtra() {
        super.getExtra();
        startIndex = 0;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Read as a string with "0" as the default. A value that does not parse keeps
            // startIndex at 0.
            String index = bundle.getString("index", "0");
            try {
                startIndex = Integer.parseInt(index);
            } catch (Exception e) {
            }
        }
        List<VideoItem> items = getVideoList();
        // An empty or missing feed closes the screen and skips the clamping below.
        if (items == null || items.size() <= 0) {
            finish();
            return;
        }
        // Example with four items: index 9 becomes 3 and index -2 becomes 0.
        if (startIndex >= items.size()) {
            startIndex = items.size() - 1;
        }
        if (startIndex < 0) {
            startIndex = 0;
        }
    }

    @Override
    public int getCurrentIndex() {
        return startIndex;
    }

    /** The feed is loaded as a whole, so there is no further page. */
    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public void onRefreshDone() {
        // The null check makes this do nothing once onDestroy has released the presenter.
        if (videoFragment != null) {
            videoFragment.refreshAdapter();
        }
    }

    @Override
    public void onDataRefresh() {
        onRefreshDone();
    }

    @Override
    public void onListReady() {

    }

    @Override
    public boolean isShowFooter() {
        return false;
    }

    /**
     * These flags are fixed answers to the presenter. Paging and auto-load are on; refresh, the
     * footer, top, bottom and empty views are off.
     */
    @Override
    public boolean isPagerEnabled() {
        return true;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isAutoLoadEnabled() {
        return true;
    }

    @Override
    public boolean isShowTop() {
        return false;
    }

    @Override
    public boolean isShowBottom() {
        return false;
    }

    @Override
    public boolean isShowEmpty() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoFragment = new VideoRecyclerPresenter();
        videoFragment.attachContext(this);
        // The presenter is given this activity as its callback before the RecyclerView is bound,
        // so the callback is in place when binding runs.
        videoFragment.setListCallback(this);
        videoFragment.bindRecyclerView(recyclerView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoFragment != null) {
            // The field is cleared after unregistering, so later callbacks such as onRefreshDone
            // have no effect.
            videoFragment.unregisterBus();
            videoFragment = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoFragment != null) {
            videoFragment.onDetachHook();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoFragment != null) {
            videoFragment.onAttachHook();
        }
    }

}
