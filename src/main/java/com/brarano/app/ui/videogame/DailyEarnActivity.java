/*
 * Displays call and earnings statistics read from the GameRecordManager singleton, together with a
 * four-tab record list that supports pull-to-refresh and load-more. onCreate selects tab 0, loads
 * and draws the statistics, then wires the list and the refresh layout. After that the currentTab
 * field drives everything: onRefresh, onLoadMore, canLoadMore and getTaskList each map a tab to
 * one fixed record type passed to the manager. Results arrive as EventBus events on the main
 * thread, which stop the refresh indicators and redraw either the list or the statistics.
 * Scrolling fades in a top background view.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.logic.videogame.GameRecordManager;
import com.brarano.app.logic.videogame.model.CallRecord;
import com.brarano.app.logic.videogame.model.CallStatistics;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.adapter.DailyHistroyAdpater;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.dialog.DialogCallback2;
import com.brarano.app.ui.dialog.VideoGameDialogs;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.util.DisplayUtil;
import com.brarano.app.util.ExchangeTextFormatter;
import com.brarano.app.util.ResourceUtils;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.vikko.im.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own refresh/load-more listener and scroll listener, so it keeps no separate
 * listener objects.
 */
public class DailyEarnActivity extends BaseActivity implements OnRefreshLoadMoreListener, NestedScrollView.OnScrollChangeListener {
    /**
     * DailyEarnActivity_ViewBinding fills these view fields and sets them back to null in its
     * unbind; none of them is created in this class.
     */
    SmartRefreshLayout refreshLayout;
    NestedScrollView nesView;
    LinearLayout llTitle;
    TextView tvAnswerRate;
    TextView tvNum;
    TextView tvEc;
    TextView tvTopGiftNum;
    TextView tvDailyMiss;
    TextView tvICCallNum;
    TextView tvAcNum;
    TextView tvAcDiamond;
    TextView tvMsNum;
    TextView tvMsDiamond;
    TextView tvAsRate;
    TextView tvGfNum;
    TextView tvGfDiamond;
    TextView tvPvNum;
    TextView tvPvDiamond;
    LinearLayout llTabs;
    RelativeLayout rlAnswer;
    TextView tvAnswer;
    TextView tvAnswerNum;
    TextView tvAnswerDiamond;
    View vAnswerLine;
    RelativeLayout rlGift;
    TextView tvGift;
    TextView tvGiftNum;
    TextView tvGiftDiamond;
    View vGiftLine;
    RelativeLayout rlPrivate;
    TextView tvPrivate;
    View vPrivateLine;
    RecyclerView recyclerView;
    View vTop;
    ImageView ivBack;
    ImageView ivTips;
    TextView tvMatchNum;
    TextView tvMatchDiamond;
    TextView tvMatch;
    View vMatchLine;

    /**
     * Created in initViews, so it is null before then; refreshList checks for that.
     */
    DailyHistroyAdpater adapter;

    /**
     * Starts at -1, which matches no tab, so the first selectTab(0) counts as a change. While it
     * is -1, canLoadMore returns false and getTaskList returns null.
     */
    private int currentTab = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_earn;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // selectTab recolours the tab views, so they must already be bound here. It runs before
        // initViews, so the adapter is still null and no list is drawn yet.
        selectTab(0);
        GameRecordManager.getSingleton().loadStatistics();
        // Whatever statistics the manager holds now are drawn at once; an event of type 170 draws
        // them again later.
        refreshStats();
        initViews();
    }

    private void initViews() {
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        adapter = new DailyHistroyAdpater();
        recyclerView.setAdapter(adapter);
        // The activity registers itself as listener, so pull-to-refresh reaches onRefresh and pulling up
        // reaches onLoadMore below.
        refreshLayout.setOnRefreshLoadMoreListener(this);

        // SmartRefreshLayout's autoRefresh fires onRefresh, so the tab chosen in onCreate starts
        // loading right away.
        refreshLayout.autoRefresh();
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Load-more is enabled again even if selectTab earlier marked the tab as exhausted. The
        // real state is set when the first type-82 event arrives.
        refreshLayout.setNoMoreData(false);

        nesView.setOnScrollChangeListener(this);
    }

    /**
     * Redraws every statistics view from the manager's current CallStatistics; with no statistics,
     * every count shows 0. The total in tvNum and tvEc adds the gift, accept, private and match
     * amounts but not the missed amount. For example, gift 10, accept 20, private 5, match 0 and
     * missed 8 give 35.
     */
    private void refreshStats() {
        CallStatistics statistics = GameRecordManager.getSingleton().getStatistics();

        int rate = 0;
        int missedCount = 0;
        int missedAmount = 0;
        int acceptCount = 0;
        int acceptAmount = 0;
        int giftCount = 0;
        int giftAmount = 0;
        int privateCount = 0;
        int privateAmount = 0;
        int matchCount = 0;
        int matchAmount = 0;
        int totalAmount = 0;

        if (statistics != null) {
            rate = statistics.getAnswerRate();
            missedCount = statistics.getMissedCount();
            missedAmount = statistics.getMissedAmount();
            acceptCount = statistics.getAcceptCount();
            acceptAmount = statistics.getAcceptAmount();
            giftCount  = statistics.getGiftCount();
            giftAmount = statistics.getGiftAmount();
            privateCount = statistics.getPrivateCount();
            privateAmount = statistics.getPrivateAmount();
            matchCount = statistics.getMatchCount();
            matchAmount = statistics.getMatchAmount();

            totalAmount = giftAmount + acceptAmount + privateAmount + matchAmount;
        }
        // tvAnswerRate shows the bare rate, and tvAsRate shows the same value with a percent sign.
        tvAnswerRate.setText(rate + "");
        tvAsRate.setText(rate + "%");
        tvTopGiftNum.setText(giftCount + "");
        tvICCallNum.setText(0 + "");     // 写死为 0
        tvAcNum.setText(acceptCount + "");
        tvAcDiamond.setText(acceptAmount + "");
        tvMsNum.setText(missedCount + "");
        tvMsDiamond.setText(missedAmount + "");
        tvGfNum.setText(giftCount + "");
        tvGfDiamond.setText(giftAmount + "");
        tvPvNum.setText(privateCount + "");
        tvPvDiamond.setText(privateAmount + "");
        tvMatchNum.setText(matchCount + "");
        tvMatchDiamond.setText(matchAmount + "");
        tvNum.setText(totalAmount + "");
        // tvEc shows the same total passed through ExchangeTextFormatter, after a "= " prefix.
        tvEc.setText("= " + formatCount(totalAmount));

        // The dl_missed_desc format receives three arguments: the missed count, the raw missed
        // amount and that amount after formatting.
        String desc = ResourceUtils.getFormattedString(R.string.dl_missed_desc, missedCount + "", missedAmount + "", formatCount(missedAmount));
        tvDailyMiss.setText(desc);

        tvAnswerNum.setText(acceptCount + "");
        // Tab headers show the raw amount, then its formatted form. An accept amount of 20 gives
        // "20 = " followed by the formatter's text for 20.
        String answerDiamond = acceptAmount + " = " + formatCount(acceptAmount);
        tvAnswerDiamond.setText(answerDiamond);

        tvGiftNum.setText(giftCount + "");
        String giftDiamond = giftAmount + " = " + formatCount(giftAmount);
        tvGiftDiamond.setText(giftDiamond);
    }

    /**
     * Points the adapter at the current tab's cached records and redraws it. The adapter gets true
     * from setShowType only on tab 1. Does nothing before initViews has created the adapter.
     */
    private void refreshList() {
        if (adapter != null) {
            adapter.setShowType(currentTab == 1);
            adapter.setItems(getTaskList());
            adapter.notifyDataSetChanged();
        }
    }

    private String formatCount(int count) {
        return ExchangeTextFormatter.getExchangeText(count);
    }

    /**
     * Pull-to-refresh reloads only the current tab. Each tab passes a fixed record type to the
     * manager, and this mapping must match onLoadMore(), canLoadMore() and getTaskList().
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Tab 0 uses record type 2, and tabs 1 to 3 use 2000, 2001 and 2002. Any other tab value
        // requests nothing. The indicator is not stopped here; the type-82 branch of
        // onHistoryEvent stops it.
        switch (currentTab) {
            case 0 : {
                GameRecordManager.getSingleton().refreshRecords(2);
                break;
            }
            case 1 : {
                GameRecordManager.getSingleton().refreshRecords(2000);
                break;
            }
            case 2 : {
                GameRecordManager.getSingleton().refreshRecords(2001);
                break;
            }
            case 3 : {
                GameRecordManager.getSingleton().refreshRecords(2002);
                break;
            }
        }
    }

    /**
     * Load-more uses the same tab-to-type mapping as onRefresh().
     */
    @Override
    public void onLoadMore(RefreshLayout layout) {
        // The load-more indicator is also left running here and is stopped in onHistoryEvent.
        switch (currentTab) {
            case 0 : {
                GameRecordManager.getSingleton().loadMoreRecords(2);
                break;
            }
            case 1 : {
                GameRecordManager.getSingleton().loadMoreRecords(2000);
                break;
            }
            case 2 : {
                GameRecordManager.getSingleton().loadMoreRecords(2001);
                break;
            }
            case 3 : {
                GameRecordManager.getSingleton().loadMoreRecords(2002);
                break;
            }
        }
    }

    /**
     * Switches the current tab and recolours the tab headers. Colours are applied again even when
     * index equals the current tab, but the refresh state changes only on a real switch.
     */
    private void selectTab(int index) {
        if (currentTab != index) {
            currentTab = index;

            if (refreshLayout != null) {
                // Stops any refresh or load-more still running for the previous tab, then sets the
                // no-more-data flag from the new tab's hasMore.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                refreshLayout.setNoMoreData(!canLoadMore());

                // Only a tab with no cached list (null) starts a refresh. A tab whose list is
                // cached, even if empty, is shown as it is.
                if (getTaskList() == null) {
                    refreshLayout.autoRefresh();
                }
            }
        }

        int selectTextColor = getResources().getColor(R.color.font_color_3);
        int unselectTextColor = getResources().getColor(R.color.font_color_4);
        // selectTextColor2 reads the same colour resource as selectTextColor; it is used for the
        // amount text of the selected tab.
        int selectTextColor2 = getResources().getColor(R.color.font_color_3);
        int selectLineColor = getResources().getColor(R.color.bg_color_1);
        int unselectLineColor = getResources().getColor(R.color.bg_color_2);

        // Each case highlights one tab's text and underline and greys the other three. Tabs 2 and
        // 3 have only a title and a line, with no count or amount views.
        switch (currentTab) {
            case 0 : {
                tvAnswer.setTextColor(selectTextColor);
                tvAnswerNum.setTextColor(selectTextColor);
                tvAnswerDiamond.setTextColor(selectTextColor2);
                vAnswerLine.setBackgroundColor(selectLineColor);

                tvGift.setTextColor(unselectTextColor);
                tvGiftNum.setTextColor(unselectTextColor);
                tvGiftDiamond.setTextColor(unselectTextColor);
                vGiftLine.setBackgroundColor(unselectLineColor);

                tvPrivate.setTextColor(unselectTextColor);
                vPrivateLine.setBackgroundColor(unselectLineColor);

                tvMatch.setTextColor(unselectTextColor);
                vMatchLine.setBackgroundColor(unselectLineColor);
                break;
            }
            case 1 : {
                tvAnswer.setTextColor(unselectTextColor);
                tvAnswerNum.setTextColor(unselectTextColor);
                tvAnswerDiamond.setTextColor(unselectTextColor);
                vAnswerLine.setBackgroundColor(unselectLineColor);

                tvGift.setTextColor(selectTextColor);
                tvGiftNum.setTextColor(selectTextColor);
                tvGiftDiamond.setTextColor(selectTextColor2);
                vGiftLine.setBackgroundColor(selectLineColor);

                tvPrivate.setTextColor(unselectTextColor);
                vPrivateLine.setBackgroundColor(unselectLineColor);

                tvMatch.setTextColor(unselectTextColor);
                vMatchLine.setBackgroundColor(unselectLineColor);
                break;
            }
            case 2 : {
                tvAnswer.setTextColor(unselectTextColor);
                tvAnswerNum.setTextColor(unselectTextColor);
                tvAnswerDiamond.setTextColor(unselectTextColor);
                vAnswerLine.setBackgroundColor(unselectLineColor);

                tvGift.setTextColor(unselectTextColor);
                tvGiftNum.setTextColor(unselectTextColor);
                tvGiftDiamond.setTextColor(unselectTextColor);
                vGiftLine.setBackgroundColor(unselectLineColor);

                tvPrivate.setTextColor(selectTextColor);
                vPrivateLine.setBackgroundColor(selectLineColor);

                tvMatch.setTextColor(unselectTextColor);
                vMatchLine.setBackgroundColor(unselectLineColor);
                break;
            }
            case 3 : {
                tvAnswer.setTextColor(unselectTextColor);
                tvAnswerNum.setTextColor(unselectTextColor);
                tvAnswerDiamond.setTextColor(unselectTextColor);
                vAnswerLine.setBackgroundColor(unselectLineColor);

                tvGift.setTextColor(unselectTextColor);
                tvGiftNum.setTextColor(unselectTextColor);
                tvGiftDiamond.setTextColor(unselectTextColor);
                vGiftLine.setBackgroundColor(unselectLineColor);

                tvPrivate.setTextColor(unselectTextColor);
                vPrivateLine.setBackgroundColor(unselectLineColor);

                tvMatch.setTextColor(selectTextColor);
                vMatchLine.setBackgroundColor(selectLineColor);
                break;
            }
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 顶部背景在滚动 125dp 内逐渐显示
        float a = scrollY / DisplayUtil.dpToPx(125.0f);
        // Clamps to the 0 to 1 range that setAlpha expects. Scrolling past the threshold keeps the
        // view fully opaque, and a negative scrollY gives 0.
        if (a > 1) {
            a = 1.0f;
        } else if (a < 0) {
            a = 0.0f;
        }

        vTop.setAlpha(a);
    }

    /**
     * Click handler for seven views, attached by DailyEarnActivity_ViewBinding; it dispatches on
     * the view id, so it handles more than the back button.
     */
    void onClickBack(View view) {
        switch (view.getId()) {
            case R.id.ivBack : {
                finish();
                break;
            }
            case R.id.ivTips : {
                VideoGameDialogs.showHint(this, GameRecordManager.getSingleton().getTips(),false, new DialogCallback2() {
                    @Override
                    public void onResult(int dialogId, DialogResult dialogResult) {

                    }
                });
                break;
            }
            case R.id.rlMissedCall : {
                // Opens the call history page with argument 1.
                PageRouter.openCallHistory(1);
                break;
            }
            case R.id.rlAnswer : {
                // Each tab click selects the tab and then redraws the list at once from that tab's
                // cached records, before any refresh started by selectTab returns.
                selectTab(0);
                refreshList();
                break;
            }
            case R.id.rlGift : {
                selectTab(1);
                refreshList();
                break;
            }
            case R.id.rlPrivate : {
                selectTab(2);
                refreshList();
                break;
            }
            case R.id.rlMatch : {
                selectTab(3);
                refreshList();
                break;
            }
        }
    }

    /**
     * Delivered on the main thread, so views can be updated directly. Type 82 stops both
     * indicators, recomputes whether more records can load and redraws the list. Type 170 redraws
     * the statistics, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryEvent(GameRecordManager.RecordEvent event) {
        if (event == null) {
            return;
        }

        switch (event.getType()) {
            case 82 : {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    refreshLayout.setNoMoreData(!canLoadMore());
                }
                refreshList();
                break;
            }
            case 170 : {
                refreshStats();
                break;
            }
        }
    }

    /**
     * Uses the same tab-to-type mapping as onRefresh. For -1 or any other value outside 0 to 3, it
     * reports that nothing more can load.
     */
    private boolean canLoadMore() {
        switch (currentTab) {
            case 0 : {
                return GameRecordManager.getSingleton().hasMore(2);
            }
            case 1 : {
                return GameRecordManager.getSingleton().hasMore(2000);
            }
            case 2 : {
                return GameRecordManager.getSingleton().hasMore(2001);
            }
            case 3 : {
                return GameRecordManager.getSingleton().hasMore(2002);
            }
            default : {
                return false;
            }
        }
    }

    /**
     * Returns the manager's list for the current tab's record type, or null for a tab outside 0 to
     * 3. selectTab treats null as not loaded yet.
     */
    public List<CallRecord> getTaskList() {
        switch (currentTab) {
            case 0 : {
                return GameRecordManager.getSingleton().getRecords(2);
            }
            case 1 : {
                return GameRecordManager.getSingleton().getRecords(2000);
            }
            case 2 : {
                return GameRecordManager.getSingleton().getRecords(2001);
            }
            case 3 : {
                return GameRecordManager.getSingleton().getRecords(2002);
            }
            default : {
                return null;
            }
        }
    }
}
