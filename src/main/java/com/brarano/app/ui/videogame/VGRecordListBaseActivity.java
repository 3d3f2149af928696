/*
 * Provides a pull-to-refresh list screen that subclasses fill through the abstract hooks at the
 * bottom. onCreate hides the right-hand controls, sets the title, configures the refresh layout,
 * installs the subclass adapter, asks for data and then redraws at once from whatever the subclass
 * already holds. Pull-down calls loadData and pull-up calls loadMoreData; when results arrive, the
 * subclass calls reloadData, which stops both indicators and redraws. The view fields are assigned
 * by VGRecordListBaseActivity_ViewBinding and must be set before onCreate reaches its first view
 * call, otherwise it throws a NullPointerException.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarano.app.ui.adapter.VGRecordListBaseAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.ui.widget.RefreshViewHolder;
import com.brarano.app.util.ResourceUtils;
import com.vikko.im.R;

public abstract class VGRecordListBaseActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    RecyclerView recyclerView;
    BGARefreshLayout refreshLayout;
    RelativeLayout rlEmpty;
    TextView tvTitle;
    TextView tvRight;
    ImageButton btnRight;
    ImageButton btnBack;

    /**
     * Created once in onCreate by createAdapter; reloadData only notifies it, so the adapter must
     * read the subclass's current data itself.
     */
    VGRecordListBaseAdapter adapter;

    /**
     * Empty here and the button is hidden in onCreate, so a subclass must override this and make
     * btnRight visible to use it.
     */
    public void btnRightOnClick(){

    }

    public void onBack(){
        this.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared activity_list layout has right-hand controls, but this base screen shows
        // neither.
        tvRight.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);
        tvTitle.setText(getTitleRes());
        initRefreshView();
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        // loadData only starts a request, so the redraw that follows reflects data already
        // available; anything that arrives later must come through reloadData.
        loadData();
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }
    /**
     * 加载更多
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        loadMoreData();
        // The return value tells BGARefreshLayout whether a load-more is in progress; returning
        // false when hasMoreRecords is false keeps the footer from showing.
        return hasMoreRecords();
    }
    /**
     * 下拉刷新
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadData();
    }

    /**
     * Called by subclasses when a load finishes; it ends both the refresh and load-more indicators
     * because it does not know which gesture started the load.
     */
    protected void reloadData(){
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    private void initRefreshView(){
        // The delegate must be set for the two BGARefreshLayout callbacks above to be called.
        refreshLayout.setDelegate(this);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(this, true);
        refreshViewHolder.setPullDownImage(R.drawable.refresh_anim_image_01);
        refreshViewHolder.setReleaseRefreshAnim(R.drawable.refresh_anim);
        refreshViewHolder.setRefreshingAnim(R.drawable.refresh_anim);
        refreshViewHolder.setLoadingMoreText(ResourceUtils.getString(R.string.com_facebook_loading));
        refreshViewHolder.setSpringDistanceScale(0f);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    private void updateEmptyState(){
        if(isRecordEmpty()) rlEmpty.setVisibility(View.VISIBLE);

        // Exactly one of the empty view and the refresh layout is visible, so while the list is
        // empty the refresh layout, and with it pull-to-refresh, cannot be reached.
        boolean empty = isRecordEmpty();
        rlEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(empty ?  View.GONE : View.VISIBLE);
    }

    /**
     * String resource id shown in the title bar.
     */
    protected abstract int getTitleRes();
    protected abstract boolean isRecordEmpty();
    protected abstract boolean hasMoreRecords();
    protected abstract void loadData();
    protected abstract void loadMoreData();
    protected abstract VGRecordListBaseAdapter createAdapter();
}
