/*
 * Fills VGRecordListBaseActivity with card records held by the VideoSearchConfig singleton. Loads
 * and load-mores are requests to that singleton, whose results come back as a VideoListLoader
 * LoadResult event; type 144 triggers reloadData, which ends the refresh indicators and redraws
 * the list and empty view. Emptiness is judged with ListUtil.isEmpty on the singleton's records,
 * and hasMoreRecords decides whether load-more continues.
 */
package com.brarano.app.ui.videogame;

import com.brarano.app.log.ULog;
import com.brarano.app.logic.videogame.VideoListLoader;
import com.brarano.app.logic.videogame.VideoSearchConfig;
import com.brarano.app.ui.adapter.VGRecordListBaseAdapter;
import com.brarano.app.ui.adapter.VGRecordSingleListAdapter;
import com.brarano.app.util.ListUtil;
import com.vikko.im.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCardRecordListActivity extends VGRecordListBaseActivity {

    @Override
    protected int getTitleRes(){
        return R.string.record;
    }

    @Override
    protected boolean isRecordEmpty(){
        return ListUtil.isEmpty(VideoSearchConfig.getSingleton().getRecords());
    }

    @Override
    protected boolean hasMoreRecords(){
        // Read by the base class right after loadMoreData is called, so it reflects the state
        // before that request finishes.
        return VideoSearchConfig.getSingleton().hasMoreRecords();
    }

    @Override
    protected void loadData() {
        VideoSearchConfig.getSingleton().requestRecords();
    }

    @Override
    protected void loadMoreData() {
        VideoSearchConfig.getSingleton().requestMoreRecords();
    }

    @Override
    protected VGRecordListBaseAdapter createAdapter() {
        return new VGRecordSingleListAdapter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameRecordMgrEvent(VideoListLoader.LoadResult event) {
        ULog.logLine("onVideoGameRecordMgrEvent");
        if (event == null) {
            return;
        }
        // Only type 144 refreshes the list; null events and other types, such as the 145 handled
        // by the detail screen, are ignored.
        if (event.getEventType() == 144) {
            reloadData();
        }
    }
}
