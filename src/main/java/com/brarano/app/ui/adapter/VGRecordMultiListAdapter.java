/*
 * Multi-row video record list: records come from the VideoListConfig singleton, each is titled by
 * its detail name, and a record id opens the diamond detail page through PageRouter.
 */
package com.brarano.app.ui.adapter;

import com.brarano.app.logic.videogame.VideoListConfig;
import com.brarano.app.logic.videogame.model.TransactionRecord;
import com.brarano.app.ui.PageRouter;

import java.util.List;

/**
 * 视讯多排列表 Adapter
 */

public class VGRecordMultiListAdapter extends VGRecordListBaseAdapter {


    @Override
    protected void openRecord(String recordId) {
        PageRouter.openDiamondDetail(recordId);
    }

    @Override
    protected List<TransactionRecord> getRecords() {
        // 多排配置读取
        return VideoListConfig.getSingleton().getRecordList();
    }

    @Override
    protected String getRecordTitle(TransactionRecord record) {
        return record.getDetailName();
    }
}
