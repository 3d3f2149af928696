/*
 * Shows one diamond transaction: fetchRecord takes the detail from the VideoListLoader singleton
 * by order id, describeType uses the detail's own display text, and a manager event of type 98
 * posted on the main thread redraws it through showRecord.
 */
package com.brarano.app.ui.videogame;

import com.brarano.app.log.ULog;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.VideoListLoader;
import com.brarano.app.logic.videogame.model.TransactionDetail;
import com.vikko.im.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoDiamondDetailActivity extends VGRecordDetailBaseActivity {

    @Override
    protected String describeType(TransactionDetail detail) {
        return detail.getDisplayText();
    }

    @Override
    protected TransactionDetail fetchRecord(String recordOrderId) {
        return VideoListLoader.getSingleton().getDetail(recordOrderId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoDiamondMgrEvent(VideoGameManager.ManagerEvent event) {
        ULog.logLine("onVideoDiamondMgrEvent");
        // Null events are ignored, and so are all types other than 98.
        if (event == null) {
            return;
        }
        if (event.getType() == 98) {
            showRecord();
        }
    }

    @Override
    protected void initContent() {
        ivRecord.setImageResource(R.drawable.zs_detail_icon_dia);
        tvRecordDesc.setText(R.string.surplus_diamond);
    }
}
