/*
 * Lists the call records of one history type, given by the "type" argument, from
 * GameRecordManager, with pull-to-refresh and load-more sent back to that manager. Data arrives
 * through bus events: a record event of type 82 stops the spinners and swaps between the empty
 * view and the list, type 115 and profile type 187 redraw rows. A NameHolder switches the
 * adapter's mode, a record list event shows or hides btnOK, and btnOK deletes the selected records
 * and returns to normal mode through the hosting CallHistoryActivity.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarano.app.log.ULog;
import com.brarano.app.logic.videogame.GameRecordManager;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.model.CallRecord;
import com.brarano.app.ui.adapter.CallHistoryAdapter;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.event.NameHolder;
import com.brarano.app.ui.videogame.CallHistoryActivity;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.ui.widget.RefreshViewHolder;
import com.brarano.app.ui.widget.recyclerview.CCRecyclerView;
import com.brarano.app.util.ListUtil;
import com.brarano.app.util.ResourceUtils;
import com.vikko.im.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallHistoryFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    CallHistoryAdapter adapter;
    CCRecyclerView recyclerView;
    BGARefreshLayout refreshLayout;
    RelativeLayout rlEmpty;
    Button btnOK;

    /**
     * Stays 0 when no arguments are given; every manager call is keyed by it.
     */
    int historyType;

    /**
     * Kept from bind so onDestroyView can release the views.
     */
    Unbinder unbinder;

    @Override
    protected boolean isEventBusEnabled() {
        // Returns true because the @Subscribe handlers below need to receive events, unlike the
        // birthday screen, which only posts.
        return true;
    }

    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(getActivity(), true);
        refreshViewHolder.setPullDownImage(R.drawable.refresh_anim_image_01);
        refreshViewHolder.setReleaseRefreshAnim(R.drawable.refresh_anim);
        refreshViewHolder.setRefreshingAnim(R.drawable.refresh_anim);
        refreshViewHolder.setLoadingMoreText(ResourceUtils.getString(R.string.com_facebook_loading));
        // A zero scale sets the spring distance to nothing on pull.
        refreshViewHolder.setSpringDistanceScale(0.0F);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The result comes back as a record event of type 82, handled below.
        GameRecordManager.getSingleton().refresh(historyType);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        GameRecordManager.getSingleton().loadMore(historyType);
        return GameRecordManager.getSingleton().hasMore(historyType);
    }

    /**
     * Does nothing without an adapter or a selection; otherwise deletes the selected records,
     * hides the button and resets the adapter and the host's editing state.
     */
    public void btnOKOnClick() {
        if (adapter == null) {
            return;
        }
        List<CallRecord> records = adapter.getSelectedRecords();
        if (ListUtil.isEmpty(records)) {
            return;
        }
        GameRecordManager.getSingleton().deleteRecords(historyType, records);
        btnOK.setVisibility(View.GONE);
        if (adapter != null) {
            adapter.setMode("normal");
        }
        // Only resets the host's cancel state when hosted by CallHistoryActivity.
        if (getActivity() instanceof CallHistoryActivity) {
            ((CallHistoryActivity) getActivity()).btnCancelOnClick();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            historyType = args.getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.call_history_fragment, container, false);
        unbinder = ButterKnife.bind(this, root);
        // 下拉刷新相关
        initRefreshLayout();

        // Tells the call manager that the history screen was opened before any records are read.
        VideoGameCallManager.getSingleton().onCallHistoryOpened();
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(getActivity()));
        adapter = new CallHistoryAdapter();
        adapter.setCallType(historyType);
        recyclerView.setAdapter(adapter);
        // GameRecordManager 中加载数据
        List<CallRecord> records = GameRecordManager.getSingleton().getRecords(historyType);
        GameRecordManager.getSingleton().refresh(historyType);
        if (ListUtil.isEmpty(records)) {
            rlEmpty.setVisibility(View.VISIBLE);
        } else {
            rlEmpty.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the fields are nulled by the binding.
        unbinder.unbind();
    }

    @Subscribe
    public void onOpration(NameHolder name) {
        String op = name.getName();
        if ("normal".equals(op)) {
            btnOK.setVisibility(View.GONE);
        }
        if (adapter != null) {
            adapter.setMode(op);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVgHistoryChanged(List<CallRecord> records) {
        if (ListUtil.isEmpty(records)) {
            btnOK.setVisibility(View.GONE);
        } else {
            btnOK.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onVgUserInfo(UserProfileManager.ProfileEvent events) {
        // Redraws only for a profile event of type 187 with no error, and only once the adapter
        // exists.
        if (events.getType() == 187
                && events.getError() == 0 && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameHistoryMgrEvent(GameRecordManager.RecordEvent events) {
        ULog.logLine("onVideoGameHistoryMgrEvent");
        // Null events and negative types are ignored.
        if (events == null || events.getType() < 0) {
            return;
        }
        switch (events.getType()) {
            case 115:
                if (events.getError() == 0) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case 82:
                // Ends both the refresh and the load-more states, so whichever one is running
                // stops.
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                // Re-reads the manager's records rather than using the event, then shows the empty
                // view when none remain.
                if (ListUtil.isEmpty(GameRecordManager.getSingleton().getRecords(historyType))) {
                    rlEmpty.setVisibility(View.VISIBLE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
