/*
 * Shared base for grid-style list tabs whose data is held in RankListManager under the subclass's
 * getDataType(). onCreateView binds the views, then builds the grid, the adapter and the
 * pull-to-refresh layout. Refresh and load-more gestures call into the manager, and the adapter is
 * only refilled when a rank-list event of type 172 arrives on the main thread; that event also
 * stops the refresh indicators. The banner row is filled from VideoTypeListManager each time the
 * fragment becomes visible and after a successful banner event. Subclasses supply the data type
 * and column count, and may replace the layout id or the item decoration.
 */
package com.brarano.app.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarano.app.net.message.Banner;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.RankListManager;
import com.brarano.app.logic.videogame.VideoTypeListManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.adapter.find.FindAdapter;
import com.brarano.app.ui.adapter.find.FindSpacingDecoration;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.widget.CustomGridLayoutManager;
import com.brarano.app.ui.widget.RefreshViewHolder;
import com.brarano.app.ui.widget.banner.BannerView;
import com.brarano.app.ui.widget.recyclerview.CCRecyclerView;
import com.brarano.app.util.ResourceUtils;
import com.vikko.im.R;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFindFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Bound by BaseFindFragment_ViewBinding from the inflated layout; null before binding and
     * after unbind.
     */
    BGARefreshLayout refreshLayout;
    CCRecyclerView recyclerView;
    ImageView ibToUp;
    BannerView bvBanner;

    private GridLayoutManager layoutManager;

    /**
     * Created in initRecyclerView with the same span count as the grid; it is null until then,
     * which the span lookup and refreshData check for.
     */
    protected FindAdapter findAdapter;

    /**
     * An overriding layout still needs refreshLayout, recyclerView, ibToUp and bvBanner ids,
     * because the binding looks each one up as a required view.
     */
    protected int getLayoutId() {
        return R.layout.fragment_hot;
    }

    /**
     * Key passed to every RankListManager call, so each subclass reads and refreshes its own list.
     */
    protected abstract int getDataType();
    /**
     * Used by both the grid layout manager and FindAdapter, so the span sizes the adapter returns
     * are measured against the same column total.
     */
    protected abstract int getSpanCount();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding has to come before initRecyclerView and initRefreshLayout, which use the bound
        // fields directly.
        ButterKnife.bind(this, view);

        initRecyclerView();
        initRefreshLayout();

        return view;
    }

    protected void endRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.beginRefreshing();
        }
    }

    public FindAdapter getAdapter() {
        return findAdapter;
    }

    /**
     * Starts a reload for this data type; the result comes back through onVideoGameMgrEvent, not
     * as a return value.
     */
    public void requestData() {
        RankListManager.getSingleton().refresh(getDataType());
    }

    /**
     * Called after findAdapter is assigned in initRecyclerView, so the decoration receives the
     * live adapter rather than null.
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new FindSpacingDecoration(getAdapter(), getSpanCount());
    }

    /**
     * Asks the manager to load the next batch for this type; as with requestData, the outcome
     * arrives later as an event.
     */
    public void releaseData() {
        RankListManager.getSingleton().loadMore(getDataType());
    }

    protected void hideToUpButton() {
        ibToUp.setVisibility(View.GONE);
    }

    protected void initRecyclerView() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is false only when the list is at its top, so the
                // scroll-to-top button is hidden there and shown anywhere below it.
                if (!recyclerView.canScrollVertically(-1)) {
                    hideToUpButton();
                } else {
                    showToUpButton();
                }
            }
        });

        // The button starts hidden because a new list sits at the top and no scroll event has
        // fired yet.
        hideToUpButton();

        findAdapter = new FindAdapter(getContext(), getSpanCount());

        layoutManager = new CustomGridLayoutManager(getHostActivity(), getSpanCount());

        // Asks the adapter how many columns each position takes; if the adapter is missing, each
        // position takes one column.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                FindAdapter adapter = findAdapter;
                if (adapter != null) {
                    return adapter.getSpanSize(i);
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(createItemDecoration());
        recyclerView.setAdapter(findAdapter);
    }

    protected void initRefreshLayout() {
        // Registers this fragment for the refresh and load-more callbacks further down.
        refreshLayout.setDelegate(this);

        RefreshViewHolder holder = new RefreshViewHolder(getHostActivity(), true);
        holder.setPullDownImage(R.drawable.refresh_anim_image_01);
        holder.setReleaseRefreshAnim(R.drawable.refresh_anim);
        holder.setRefreshingAnim(R.drawable.refresh_anim);

        holder.setRefreshingText(ResourceUtils.getString(R.string.pull_to_refresh_refreshing_label));
        holder.setSpringDistanceScale(0.0f);
        refreshLayout.setRefreshViewHolder(holder);

        // The same beginRefreshing() call is used by endRefreshing, so the layout is put into that state as soon
        // as it is set up.
        refreshLayout.beginRefreshing();
    }

    /**
     * Reads whatever the manager currently holds for this type and passes both the count and the
     * list to the adapter; it does nothing while the adapter has not been created.
     */
    protected void refreshData() {
        List<AnchorProfile> items = RankListManager.getSingleton().getRankItems(getDataType());
        int count = RankListManager.getSingleton().getCount(getDataType());
        if (findAdapter != null) {
            findAdapter.setDataCount(count);
            findAdapter.setItems(items);
        }
    }

    /**
     * Only a null list triggers a request; an empty but non-null list counts as already fetched,
     * so no reload happens.
     */
    public void loadIfEmpty() {
        if (RankListManager.getSingleton().getRankItems(getDataType()) == null) {
            requestData();
        }
    }

    protected void showToUpButton() {
        ibToUp.setVisibility(View.VISIBLE);
    }

    /**
     * Stops both the pull-down and the load-more indicators, whichever of them started the
     * request.
     */
    protected void restoreRefreshState() {
        if (refreshLayout != null) {
            refreshLayout.endRefreshing();
            refreshLayout.endLoadingMore();
        }
    }

    /**
     * Reloads the banner every time the fragment becomes visible, so it picks up a list that
     * arrived while the fragment was hidden.
     */
    @Override
    protected void notifyVisible() {
        super.notifyVisible();

        loadBanner();
    }

    protected void loadBanner() {
        // Null once the views are unbound, so a late call returns without doing anything.
        if (bvBanner == null) {
            return;
        }

        // Type list 0 supplies the banner entries; with null or empty data the banner view is
        // hidden instead of showing an empty carousel.
        List<Banner> banners = VideoTypeListManager.getInstance().getTypeList(0);
        if (banners != null && banners.size() > 0) {
            bvBanner.setVisibility(View.VISIBLE);
            bvBanner.setAdapter(new BannerView.BannerAdapter<ImageView, Banner>() {
                @Override
                public void fillBannerItem(BannerView bannerView, ImageView itemView, Banner model, int position) {
                    ImageLoader.getInstance().loadImage(itemView, model.getImageUrl());
                }
            });
            bvBanner.setDelegate(new BannerView.BannerDelegate<ImageView, Banner>() {

                @Override
                public void onBannerItemClick(BannerView bannerView, ImageView itemView, Banner model, int position) {
                    // Banner items without a jump target ignore taps.
                    if (model != null && model.getJumpui() != null) {
                        PageRouter.dispatchPage(model.getJumpui());
                    }
                }

            });
            bvBanner.setData(banners, null);
        }
        else {
            bvBanner.setVisibility(View.GONE);
        }
    }

    /**
     * A pull-down gesture, or the beginRefreshing call in initRefreshLayout, lands here and starts
     * the request.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        requestData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Requests the next page first, then tells the layout whether the manager reports more
        // data for this type.
        releaseData();
        return hasMoreData();
    }

    /**
     * Subclasses can override this to change what the load-more gesture reports to the layout.
     */
    protected boolean hasMoreData() {
        return RankListManager.getSingleton().hasMore(getDataType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBannerEvent(VideoTypeListManager.TypeEvent event) {
        // Only a type-164 event with result code 0 rebuilds the banner; negative types and failed
        // results are ignored.
        if (event != null && event.getType() >= 0) {
            int type = event.getType();
            if (type == 164 && event.getResultCode() == 0) {
                loadBanner();
            }
        }
    }

    /**
     * The view binding wires this up as the ibToUp click handler.
     */
    void onIbToUpClick() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(RankListManager.RankListEvent event) {
        if (event != null && event.getType() >= 0) {
            int type = event.getType();
            // Type 172 first ends any refresh spinner, then copies the manager's current list into
            // the adapter.
            if (type == 172) {
                restoreRefreshState();
                refreshData();
            }
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

}
