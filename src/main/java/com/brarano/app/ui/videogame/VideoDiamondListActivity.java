/*
 * Lists diamond transaction records through the VideoListLoader singleton: loadData refreshes and
 * loadMoreData pages it, and the empty and has-more checks read its items and state. A manager
 * event of type 97, delivered on the main thread, triggers reloadData; the rows are drawn by a
 * VGRecordMultiListAdapter under the diamond list title.
 */
package com.brarano.app.ui.videogame;

import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.VideoListLoader;
import com.brarano.app.log.ULog;
import com.brarano.app.ui.adapter.VGRecordListBaseAdapter;
import com.brarano.app.ui.adapter.VGRecordMultiListAdapter;
import com.brarano.app.util.ListUtil;
import com.vikko.im.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoDiamondListActivity extends VGRecordListBaseActivity {

    @Override
    protected void loadData() {
        VideoListLoader.getSingleton().refresh();
    }

    @Override
    protected void loadMoreData() {
        VideoListLoader.getSingleton().loadMore();
    }

    @Override
    protected boolean isRecordEmpty() {
        return ListUtil.isEmpty(VideoListLoader.getSingleton().getItems());
    }

    @Override
    protected boolean hasMoreRecords() {
        return VideoListLoader.getSingleton().hasMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameManager.ManagerEvent event) {
        ULog.logLine("onVideoGameMgrEvent");
        if (event == null) {
            return;
        }
        // Null events and types other than 97 are ignored, so only that type reloads the list.
        if (event.getType() == 97) {
            reloadData();
        }
    }

    @Override
    protected VGRecordListBaseAdapter createAdapter() {
        return new VGRecordMultiListAdapter();
    }

    @Override
    protected int getTitleRes() {
        return R.string.diamond_list;
    }
}
