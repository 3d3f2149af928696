/*
 * Shows the detail of a single card record by supplying VGRecordDetailBaseActivity with its type
 * text, a lookup of the record by request id from the VideoSearchConfig singleton, and a fixed
 * icon and description. When the loader posts a LoadResult event, the record is shown again.
 */
package com.brarano.app.ui.videogame;

import com.brarano.app.log.ULog;
import com.brarano.app.logic.videogame.VideoListLoader;
import com.brarano.app.logic.videogame.VideoSearchConfig;
import com.brarano.app.logic.videogame.model.TransactionDetail;
import com.vikko.im.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCardDetailActivity extends VGRecordDetailBaseActivity {
    @Override
    protected String describeType(TransactionDetail recordDetail){
        return recordDetail.getTypeText();
    }

    @Override
    protected TransactionDetail fetchRecord(String requestId){
        return VideoSearchConfig.getSingleton().getRecord(requestId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCardMgrEvent(VideoListLoader.LoadResult event) {
        ULog.logLine("onVideoCardMgrEvent");
        if (event == null) {
            return;
        }
        // Only event type 145 triggers a redraw; null events and every other type are ignored.
        if (event.getEventType() == 145) {
           showRecord();
        }

    }

    @Override
    protected void initContent(){
        ivRecord.setImageResource(R.drawable.zs_detail_icon_card);
        tvRecordDesc.setText(R.string.surplus_card);
    }
}
