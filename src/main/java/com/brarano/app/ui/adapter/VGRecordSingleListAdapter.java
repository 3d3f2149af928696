/*
 * Single-row video record list: records come from the VideoSearchConfig singleton, each is titled
 * by its type name, and a record id opens the card detail page through PageRouter.
 */
package com.brarano.app.ui.adapter;

import com.brarano.app.logic.videogame.VideoSearchConfig;
import com.brarano.app.logic.videogame.model.TransactionRecord;
import com.brarano.app.ui.PageRouter;

import java.util.List;

/**
 * 视讯单排记录列表适配器 Adapter
 */

public class VGRecordSingleListAdapter extends VGRecordListBaseAdapter {

    @Override
    protected void openRecord(String recordId) {
        PageRouter.openCardDetail(recordId);
    }

    @Override
    protected List<TransactionRecord> getRecords() {
        // 视讯配置读取
        return VideoSearchConfig.getSingleton().getRecordList();
    }

    @Override
    protected String getRecordTitle(TransactionRecord record) {
        return record.getTypeName();
    }
}
