/*
 * Shows one ranking list in a RecyclerView with pull-to-refresh and load-more, paging its data
 * through the VideoCategoryManager singleton. rankType picks the paging calls: 0 uses the category
 * page methods, and any other value uses the list page methods, both keyed by type. Refresh and
 * load-more only start requests. Results arrive as CategoryEvents on the EventBus, which stop the
 * spinners and redraw the adapter.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarano.app.logic.videogame.VideoCategoryManager;
import com.brarano.app.ui.adapter.MeRankAdapter;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.widget.RefreshViewHolder;
import com.brarano.app.util.ResourceUtils;
import com.vikko.im.R;

import org.greenrobot.eventbus.Subscribe;

public class MeRankListFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private int type;
    private int rankType;

    RecyclerView recyclerView;
    BGARefreshLayout refreshLayout;

    private MeRankAdapter adapter;

    /**
     * Both ints travel in the arguments bundle so they survive fragment recreation, and onCreate
     * reads them back under the same keys.
     */
    public static MeRankListFragment newInstance(int rankType, int type) {
        MeRankListFragment fragment = new MeRankListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("rank_type", rankType);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadMoreRank(){
    	if(rankType == 0){
			VideoCategoryManager.getSingleton().nextPage(type);
		}else{
			VideoCategoryManager.getSingleton().nextListPage(type);
		}
    }

    private void initRefreshLayout(){
		refreshLayout.setDelegate(this);

		RefreshViewHolder viewHolder = new RefreshViewHolder(getContext(), true);

		viewHolder.setPullDownImage(R.drawable.refresh_anim_image_01);
		viewHolder.setReleaseRefreshAnim(R.drawable.refresh_anim);
		viewHolder.setRefreshingAnim(R.drawable.refresh_anim);
		viewHolder.setLoadingMoreText(ResourceUtils.getString(R.string.com_facebook_loading));
		viewHolder.setSpringDistanceScale(0.0f);
		refreshLayout.setRefreshViewHolder(viewHolder);
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay 0, which selects category paging for type 0.
        Bundle param = getArguments();
		if (param != null) {
			rankType = param.getInt("rank_type");
			type = param.getInt("type");
		}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.me_rank_fragment, container, false);
        // Binding must come before the adapter and refresh setup below, because those steps use
        // recyclerView and refreshLayout.
        ButterKnife.bind(this, view);

		adapter = new MeRankAdapter(rankType, type);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setAdapter(adapter);
        initRefreshLayout();

        // The first page is requested at once, and the adapter redraws when the matching event
        // arrives.
        loadRank();

		return view;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

	@Subscribe
	public void onRecvList(final VideoCategoryManager.CategoryEvent evt) {
		// Codes 199 and 200 get the same handling, while any other code leaves the spinners
		// running and the list unchanged.
		if (evt.getCode() == 199) {
			refreshLayout.endRefreshing();
			refreshLayout.endLoadingMore();
			adapter.notifyDataSetChanged();
		} else if (evt.getCode() == 200) {
			refreshLayout.endRefreshing();
			refreshLayout.endLoadingMore();
			adapter.notifyDataSetChanged();
		}
	}

    private void loadRank(){
		if(rankType == 0){
			VideoCategoryManager.getSingleton().resetPage(type);
		}else{
			VideoCategoryManager.getSingleton().resetListPage(type);
		}
	}

    @Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
			loadRank();
	}

	/**
	 * Returning true tells the layout a load is under way, and onRecvList will end it. Returning
	 * false, when the manager reports no more pages for this type, means nothing was requested.
	 */
	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		if(rankType == 0){
			if (VideoCategoryManager.getSingleton().hasMoreCategory(type)) {
				loadMoreRank();
				return true;
			}
		}else{
			if (VideoCategoryManager.getSingleton().hasMoreList(type)) {
				loadMoreRank();
				return true;
			}
		}
		return false;
	}
}
