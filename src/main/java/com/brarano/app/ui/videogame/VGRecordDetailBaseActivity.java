/*
 * Base screen that shows one transaction record, identified by the "history_id" extra. Subclasses
 * supply how the record is fetched, how its type is described and any extra content setup.
 * onCreate sets the shared header, calls initContent, then fills in the date, amount, type,
 * balance and remark from the fetched record. The pull-to-refresh callbacks are present but do
 * nothing.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarano.app.logic.videogame.model.TransactionDetail;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.util.DateUtils;
import com.vikko.im.R;

public abstract class VGRecordDetailBaseActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    TextView  tvDiamond;
    TextView  tvType;
    TextView  tvRemark;
    TextView  tvNum;
    TextView  tvDate;
    TextView  tvTitle;
    TextView  tvRight;
    ImageView ivRecord;
    TextView  tvRecordDesc;
    ImageButton btnRight;
    ImageButton btnBack;

    String historyId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_detail;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    protected abstract void initContent();

    protected abstract String describeType(TransactionDetail data);

    /**
     * Called once from showRecord with the extra's value; returning null leaves the detail views
     * as laid out. finish() in getExtra does not stop onCreate, so this can be called with a null
     * historyId when the extra was missing.
     */
    protected abstract TransactionDetail fetchRecord(String historyId);

    public void onBack() {
        this.finish();
    }

    /**
     * Empty here; the right button is hidden in onCreate.
     */
    public void btnRightOnClick() {
    }


    @Override
    protected void getExtra() {
        super.getExtra();
        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().containsKey("history_id")) {
            historyId = getIntent().getExtras().getString("history_id");
        } else {
            //没有提供数据，无法显示
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tvTitle.setText(R.string.detail);
        tvRight.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);

        // Runs before showRecord, so subclass setup is done before describeType and fetchRecord
        // are used.
        initContent();

        //设置内容
        showRecord();
    }

    protected void showRecord() {
        TransactionDetail item = fetchRecord(historyId);
        if (item == null) {
            return;
        }
        // Shows month, day and 24-hour time, without the year.
        tvDate.setText(DateUtils.formatMillis(item.startTime, "MM-dd HH:mm:ss"));
        tvNum.setText(item.offset);
        tvType.setText(describeType(item));
        tvDiamond.setText(item.balance);
        tvRemark.setText(item.remarks);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false tells BGARefreshLayout that no load-more has started.
        return false;
    }

}
