/*
 * Lets the user report another user by picking one of up to six reasons and tapping the report
 * area. onCreate reads the reported user id and the from, type and content extras. It then shows
 * VideoGameCallManager's cached reasons, or asks it to fetch them; the reply comes back through
 * onVideoGameMgrEvent. selectedIndex is the single shared choice: row clicks set it,
 * refreshCheckbox shows it, and the report click sends the reason at that index before closing.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.net.message.ReportReason;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.util.ToastUtils;
import com.vikko.im.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 举报
 */

public class ReportActivity extends BaseActivity {

    ImageButton btnBack;
    TextView titleText;
    TextView rightTextButton;
    ImageView checkbox1;
    RelativeLayout llReportVew1;
    ImageView checkbox2;
    RelativeLayout llReportVew2;
    ImageView checkbox3;
    RelativeLayout llReportVew3;
    ImageView checkbox4;
    RelativeLayout llReportVew4;
    ImageView checkbox5;
    RelativeLayout llReportVew5;
    ImageView checkbox6;
    RelativeLayout llReportVew6;
    TextView tvName1;
    TextView tvName2;
    TextView tvName3;
    TextView tvName4;
    TextView tvName5;
    TextView tvName6;
    RelativeLayout layoutReport;
    /**
     * An index into the reasons array, not a view id; 0 means the first row is chosen before any
     * click.
     */
    private int selectedIndex = 0;
    /**
     * Replaced from the "user_id" extra; the screen closes at once when that extra is missing.
     */
    private String userId = "0";
    private String from, type, content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rightTextButton.setVisibility(View.GONE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("user_id")) {
            userId = bundle.getString("user_id");
            // Read only when "user_id" exists; a missing extra leaves its field null, and it is
            // passed to report as it is.
            from = bundle.getString("from");
            type = bundle.getString("type");
            content = bundle.getString("content");
            ReportReason[] reasons = VideoGameCallManager.getSingleton().getReportReasons();
            //举报理由还没有时先请求
            if (reasons == null) {
                VideoGameCallManager.getSingleton().requestReportReasons();
            } else {
                refreshReasons();
            }
        } else {
            finish();
        }
    }

    private void refreshReasons() {
        ReportReason[] reasons = VideoGameCallManager.getSingleton().getReportReasons();
        // Six fixed rows: with 4 reasons, rows 1 to 4 get text and rows 5 and 6 are hidden.
        // Reasons past the sixth get no row, and a null list leaves the rows unchanged.
        View[] views = new View[]{llReportVew1, llReportVew2, llReportVew3, llReportVew4, llReportVew5, llReportVew6,};
        View[] names = new View[]{tvName1, tvName2, tvName3, tvName4, tvName5, tvName6};
        if (reasons != null) {
            for (int i = 0; i < views.length; i++) {
                if (i < reasons.length) {
                    views[i].setVisibility(View.VISIBLE);
                    ((TextView) names[i]).setText(reasons[i].getReason());
                } else {
                    views[i].setVisibility(View.GONE);
                }
            }
        }
        // Runs even when reasons is null, so the marks always match selectedIndex.
        refreshCheckbox();
    }

    private void refreshCheckbox() {
        // All six marks are hidden, then only the one at selectedIndex is shown; a value outside 0
        // to 5 leaves none visible.
        checkbox1.setVisibility(View.INVISIBLE);
        checkbox2.setVisibility(View.INVISIBLE);
        checkbox3.setVisibility(View.INVISIBLE);
        checkbox4.setVisibility(View.INVISIBLE);
        checkbox5.setVisibility(View.INVISIBLE);
        checkbox6.setVisibility(View.INVISIBLE);
        if (selectedIndex == 0) {
            checkbox1.setVisibility(View.VISIBLE);
        } else if (selectedIndex == 1) {
            checkbox2.setVisibility(View.VISIBLE);
        } else if (selectedIndex == 2) {
            checkbox3.setVisibility(View.VISIBLE);
        } else if (selectedIndex == 3) {
            checkbox4.setVisibility(View.VISIBLE);
        } else if (selectedIndex == 4) {
            checkbox5.setVisibility(View.VISIBLE);
        } else if (selectedIndex == 5) {
            checkbox6.setVisibility(View.VISIBLE);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_report_vew1:
                selectedIndex = 0;
                refreshCheckbox();
                break;

            case R.id.ll_report_vew2:
                selectedIndex = 1;
                refreshCheckbox();
                break;

            case R.id.ll_report_vew3:
                selectedIndex = 2;
                refreshCheckbox();
                break;
            case R.id.ll_report_vew4:
                selectedIndex = 3;
                refreshCheckbox();
                break;
            case R.id.ll_report_vew5:
                selectedIndex = 4;
                refreshCheckbox();
                break;
            case R.id.ll_report_vew6:
                selectedIndex = 5;
                refreshCheckbox();
                break;
            case R.id.layoutReport:
                ReportReason[] reasons = VideoGameCallManager.getSingleton().getReportReasons();
                // Sends only when the index fits the current list, e.g. selectedIndex 5 with 3
                // reasons sends nothing and shows no toast. The screen closes either way.
                if (reasons != null && reasons.length > selectedIndex && selectedIndex >= 0) {
                    // The reason id is turned into a string by concatenation before it is sent.
                    String id = reasons[selectedIndex].getId() + "";
                    VideoGameCallManager.getSingleton().report(userId, id, from, type, content);
                    ToastUtils.showShort(getResources().getString(R.string.report_success));
                }
                finish();
                break;
        }
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameCallManager.CallDataEvent event) {
        if (event != null && event.getType() >= 0) {
            switch (event.getType()) {
                case 126:
                    //举报理由已返回
                    if (event.getResultCode() == 0) {
                        refreshReasons();
                    }

                    break;
            }
        }

    }
}
