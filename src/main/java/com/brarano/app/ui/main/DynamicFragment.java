/*
 * Shows a vertical feed from UnreadNoticeManager in a list with an empty-state panel. When its
 * view is created, the fragment registers as the manager's unread listener and asks it to load
 * feed messages. Each onMessagesUpdated callback stops the refresh indicators, redraws the list,
 * saves the feed message ids and rechecks the empty view, and some VideoInteractionManager events
 * also redraw the list. onDestroyView unregisters the listener and drops the view references.
 * Pull-down refresh is switched off and load-more is declined.
 */
package com.brarano.app.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarano.app.data.VideoInteractionManager;
import com.brarano.app.logic.videogame.UnreadNoticeManager;
import com.brarano.app.ui.adapter.DynamicAdapter;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.ui.widget.RefreshViewHolder;
import com.brarano.app.ui.widget.SpacingItemDecoration;
import com.brarano.app.util.DisplayUtil;
import com.brarano.app.util.ResourceUtils;
import com.vikko.im.R;

import org.greenrobot.eventbus.Subscribe;

public class DynamicFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, UnreadNoticeManager.UnreadListener {

    RecyclerView recyclerView;
    BGARefreshLayout refreshLayout;
    LinearLayout emptyView;

    /**
     * Created in onCreateView and nulled in onDestroyView; its item count decides whether the
     * empty view shows.
     */
    private DynamicAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dynamic_fragment, container, false);
        ButterKnife.bind(this, view);

        adapter = new DynamicAdapter(getHostActivity());

        // Transparent divider that puts 5dp of spacing between feed items.
        recyclerView.addItemDecoration(new SpacingItemDecoration(ContextCompat.getColor(getHostActivity(),R.color.transparent),1, DisplayUtil.dpToPx(5.0F)));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(getHostActivity()));

        initRefreshLayout();

        // Registering before loading means results from loadFeedMessages can reach
        // onMessagesUpdated even if they arrive at once.
        UnreadNoticeManager.getSingleton().setUnreadListener(this);
        UnreadNoticeManager.getSingleton().loadFeedMessages();

        // Sets the empty panel from the adapter's current count before any update arrives.
        updateEmptyView();
        return view;
    }

    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);

        RefreshViewHolder holder = new RefreshViewHolder(getHostActivity(), true);
        holder.setPullDownImage(R.drawable.refresh_anim_image_01);
        holder.setReleaseRefreshAnim(R.drawable.refresh_anim);
        holder.setRefreshingAnim(R.drawable.refresh_anim);

        holder.setRefreshingText(ResourceUtils.getString(R.string.pull_to_refresh_refreshing_label));
        holder.setSpringDistanceScale(0.0f);
        refreshLayout.setRefreshViewHolder(holder);
        // Pull-down refresh is off, which matches the empty refresh callback onBGARefreshLayoutBeginRefreshing below.
        refreshLayout.setPullDownRefreshEnable(false);

    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    private void updateEmptyView() {
        // Does nothing before binding or after onDestroyView, when either reference is null.
        if (adapter != null && emptyView != null) {
            if (adapter.getItemCount() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters so the manager stops calling back into a fragment whose views are gone.
        UnreadNoticeManager.getSingleton().setUnreadListener(null);
        emptyView = null;
        refreshLayout.setDelegate(null);
        refreshLayout = null;
        adapter = null;
        recyclerView = null;
    }

    @Override
    public void onMessagesUpdated(int count) {
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
        adapter.notifyDataSetChanged();

        UnreadNoticeManager.getSingleton().saveFeedMessageIds();

        updateEmptyView();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {

    }

    /**
     * Returning false declines load-more, so the layout does not stay in a loading-more state.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        return false;
    }

    /**
     * Without a threadMode, EventBus calls this on the thread that posted the event. Types 167,
     * 159 and 162 redraw the list, and every event, whatever its type, rechecks the empty view.
     */
    @Subscribe
    public void onRecvCount(VideoInteractionManager.VideoEvent event) {
        if (event.getType() == 167) {
            adapter.notifyDataSetChanged();
        }
        else if (event.getType() == 159 || event.getType() == 162) {
            adapter.notifyDataSetChanged();
        }

        updateEmptyView();
    }
}
