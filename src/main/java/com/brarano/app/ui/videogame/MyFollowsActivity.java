/*
 * A paged, pull-to-refresh list of the entries that FriendManager keeps under list type 0. Pulling
 * down requests the first page and scrolling to the end requests the next page; the results come
 * back as FriendManager events. A type 138 event stops the animations, updates the no-more-data
 * flag and rebinds the adapter to the manager's list. The adapter is also rebound on every resume,
 * and tapping a row opens a call chat with that user's uid.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.data.FriendManager;
import com.brarano.app.protocol.UserProfile;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.adapter.base.OnItemClickListener;
import com.brarano.app.ui.adapter.follow.FollowAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.util.StringUtils;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.vikko.im.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFollowsActivity extends BaseActivity  implements OnRefreshLoadMoreListener, OnItemClickListener {


    RecyclerView recyclerView;

    SmartRefreshLayout refreshLayout;

    TextView tvTitle;


    private FollowAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_follows;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    private void setupViews() {

        tvTitle.setText(R.string.my_follower);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        adapter = new FollowAdapter();
        recyclerView.setAdapter(adapter);

        // The listener is registered before autoRefresh, so the automatic refresh reaches
        // onRefresh and loads the first page without a user gesture.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.autoRefresh();
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Leaves load-more enabled until the first type 138 event sets the flag from hasMore.
        refreshLayout.setNoMoreData(false);
        adapter.setOnItemClickListener(this);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        FriendManager.getSingleton().loadNextPage(0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        FriendManager.getSingleton().loadFirstPage(0);
    }

    public void onBack() {
        finish();
    }

    /**
     * Queries list type 0, the same list that getFollowList and both page loads use.
     */
    public boolean hasMore() {
        return FriendManager.getSingleton().hasMore(0);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshAdapter();
    }





    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelationEvent(FriendManager.MessageEvent event) {
        if (event == null) {
            return;
        }

        // Type 138 (a page loaded) ends both the refresh and load-more animations, whichever one was running.
        if (event.getType() == 138) {

            if (null != refreshLayout) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // When hasMore is false the footer switches to its no-more-data state, so it stops
                // offering further pages.
                refreshLayout.setNoMoreData(!hasMore());
            }
            refreshAdapter();
        }
    }

    /**
     * Skipped while the adapter is null. Otherwise it hands the adapter the manager's current list
     * and redraws every row.
     */
    private void refreshAdapter() {
        if (null != adapter) {
            adapter.setItems(getFollowList());
            adapter.notifyDataSetChanged();
        }
    }

    public List<UserProfile> getFollowList() {

        return FriendManager.getSingleton().getList(0);
    }

    @Override
    public void onItemClick(int position) {
        // Positions outside 0 to size-1 are ignored. Each getFollowList call reads the manager's
        // list again, so the row is resolved against the list at click time, and a profile without
        // a uid opens nothing.
        if (null != getFollowList() && getFollowList().size() > position&&position>=0) {
            UserProfile userProfile = getFollowList().get(position);
            if (userProfile != null && !StringUtils.isEmpty(userProfile.uid)) {
                PageRouter.openCallChatDefault(userProfile.uid);
            }
        }

    }

}
