/*
 * Shows a fixed-height video list with no pull-to-refresh or auto-load, read from
 * VideoGameManager2 under the key "0". The list, the paging check, the refresh and the load-more
 * all use that same key, and the base recycler fragment decides when each hook runs. A block
 * event, or a ready flag left on BlockManager, triggers a refresh. A manager result with code 166
 * reruns the base refreshData.
 */
package com.brarano.app.ui.main;

import com.brarano.app.data.BlockManager;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.VirtualCallManager;
import com.brarano.app.logic.videogame.model.VideoItem;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.VideoGameManager2;
import com.brarano.app.ui.video.fragment.BaseVideoRecyclerFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameRecordFragment extends BaseVideoRecyclerFragment {

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isAutoLoadEnabled() {
        return false;
    }

    @Override
    public boolean isShowTop() {
        return true;
    }


    /**
     * If the ready flag was set while the fragment was hidden, becoming visible refreshes once.
     * Clearing the flag afterward stops later visibility changes from refreshing again.
     */
    @Override
    protected void notifyVisible() {
        super.notifyVisible();
        if (BlockManager.getSingleton().isReady()) {
            onRefreshDone();
            BlockManager.getSingleton().setReady(false);
        }
    }

    @Override
    public List<VideoItem> getVideoList() {
        return VideoGameManager2.getSingleton().getFilterVideos("0");
    }

    @Override
    public void onRefreshDone() {
        VideoGameManager2.getSingleton().refresh("0");
    }

    @Override
    public boolean hasMore() {
        return VideoGameManager2.getSingleton().hasMoreVideos("0");
    }

    /**
     * Paging is on when no current user is known or the user is not identity-verified. It is off
     * only for a verified user.
     */
    @Override
    public boolean isPagerEnabled() {
        AnchorProfile profile = VideoGameCallManager.getSingleton().getCurrentUser();
        return profile == null || !profile.isIdentityVerified();
    }

    @Override
    public void onListReady() {
        VirtualCallManager.getInstance().onTouch(this);
    }

    @Override
    public void onDataRefresh() {
        VideoGameManager2.getSingleton().loadMore("0");
    }

    /**
     * With the default posting thread mode, this refresh runs on whichever thread posted the block
     * event.
     */
    @Subscribe
    public void onForbiddenUser(BlockManager.BlockChangedEvent event) {
        onRefreshDone();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvPhoto(VideoGameManager2.VideoResult event) {
        // Only results carrying code 166 reload the list. Every other code is ignored here.
        if (event.getCode() == 166) {
            refreshData();
        }
    }
}
