/*
 * Shows the gift catalog from GiftManager as swipeable pages in a ViewFlow with a circle
 * indicator, each page a three-column grid of six gifts. A tapped gift is sent to the user whose
 * id comes from the "send2UserID" argument or from setUserId. createView inflates the layout and
 * calls loadGifts. When the manager holds no gifts, loadGifts only requests the list, and a
 * GiftEvent of type 144 received through onRecvList runs loadGifts again to build the pages. The
 * anonymous and broadcast flags choose which GiftManager send call a tap uses, and onDestroy drops
 * the gift snapshot and clears the adapters.
 */
package com.brarano.app.ui.gift;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.brarano.app.net.message.CallProtocol;
import com.brarano.app.logic.videogame.GiftManager;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.model.GiftInfo;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.event.PlainModel;
import com.brarano.app.ui.widget.CircleFlowIndicator;
import com.brarano.app.ui.widget.ViewFlow;
import com.brarano.app.util.ListUtil;
import com.vikko.im.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GiftFragment extends BaseFragment implements GiftGridAdapter.GiftGridListener {

	public interface GiftFragmentListener {

	}

	/**
	 * Snapshot of the manager's list taken by the last load; buildPages hands it to
	 * GiftGridAdapter and sizes the pages from it.
	 */
	private List<GiftInfo> gifts = null;

	/**
	 * When true, a tap sends with "0" as the game id and never reads the current game info.
	 */
	boolean anonymous = false;

	/**
	 * Read only for non-anonymous taps that have game info; true switches to sendGiftTo and also
	 * posts a PlainModel event.
	 */
	boolean broadcast = false;

	ArrayList<GiftGridAdapter> gridAdapters = new ArrayList<GiftGridAdapter>();

	View rootView;
	ViewFlow flowView;

	String userId;

	WeakViewAdapter pagerAdapter;

	/**
	 * The "send2UserID" key written here must match the one onCreate reads back into userId.
	 */
	public static GiftFragment newInstance(String param1) {
		GiftFragment fragment = new GiftFragment();
		Bundle args = new Bundle();
		args.putString("send2UserID", param1);
		fragment.setArguments(args);
		return fragment;
	}

	public GiftFragment() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof GiftFragmentListener) {
			GiftFragmentListener listener = (GiftFragmentListener) activity;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			userId = getArguments().getString("send2UserID");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		return createView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		gifts = null;
		if (gridAdapters != null && gridAdapters.size() > 0) {
			for (GiftGridAdapter adapter : gridAdapters) {
				adapter.clear();
			}
		}
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Runs for every GiftEvent delivered, but only type 144 triggers a reload.
	 */
	@Subscribe
	public void onRecvList(GiftManager.GiftEvent ev) {
		int type = ev.getType();
		if (type == 144) {
			loadGifts();
	    }
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Builds pages only when the manager already holds gifts; otherwise it just requests the list,
	 * and the pages wait for a later call such as the one from onRecvList.
	 */
	private void loadGifts() {
		gifts = GiftManager.getInstance().getGifts();
		if (ListUtil.isEmpty(gifts)) {
			reloadGiftsIfEmpty();
		} else {
			buildPages();
		}
	}

	/**
	 * Re-reads the list and requests it only if it is still empty, so a list that arrives between
	 * the two reads is not requested again.
	 */
	private void reloadGiftsIfEmpty() {
		gifts = GiftManager.getInstance().getGifts();
		if (ListUtil.isEmpty(gifts)) {
			GiftManager.getInstance().requestGiftList();
		}
	}

	private void buildPages() {
		// Clears earlier pages so that a second build replaces the pages instead of appending to
		// them.
		if (flowView.getChildCount() > 0) {
			flowView.removeAllViews();
		}
		GiftGridAdapter.setGifts(gifts);
		int pageSize = 6;
		// Ceiling division: 13 gifts give (13 + 5) / 6 = 3 pages, and 12 gifts give 17 / 6 = 2.
		int pages = (gifts.size() + pageSize - 1) / pageSize;
		pagerAdapter = new WeakViewAdapter();
		CircleFlowIndicator flowIndicator = (CircleFlowIndicator) rootView.findViewById(R.id.circleFlowIndicator);
		flowIndicator.setRadius(2.5f);
		flowIndicator.setSelfSeparation(2.0f);
		flowView.setFlowIndicator(flowIndicator);
		for (int i = 0; i < pages; i++) {
			View itemView = getHostActivity().getLayoutInflater().inflate(R.layout.include_gridview, null);
			GridView gview = (GridView) itemView.findViewById(R.id.gridView);
			gview.setNumColumns(3);
			gview.setLongClickable(true);
			gridAdapters = new ArrayList<>();
			// Each adapter gets its page index and the page size, so it shows only its own slice
			// of the shared list.
			GiftGridAdapter gadapter = new GiftGridAdapter(getHostActivity(), i, pageSize, this);
			gview.setAdapter(gadapter);
			gridAdapters.add(gadapter);

			// Final copy of the loop index, so each page's click listener keeps its own page
			// number.
			final int pageIndex = i;
			gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The index is resolved against the manager's current list at click time, not
					// the fragment's snapshot, and a size check guards it; for example, page 1
					// position 2 gives gift 8.
					int index = toGiftIndex(pageIndex, position);
					List<GiftInfo> data = GiftManager.getInstance().getGifts();
					if (data != null && data.size() > 0) {
						if (index < data.size()) {
							GiftInfo item = data.get(index);
							if (anonymous) {
								GiftManager.getInstance().sendGift("0", item.giftId, userId, "1");
							} else {
								// Without current game info, a non-anonymous tap sends nothing.
								CallProtocol.CallData gameInfo = VideoGameCallManager.getSingleton().getGameInfo();
								if (gameInfo != null) {
									if (broadcast) {
										GiftManager.getInstance().sendGiftTo(gameInfo.getGameId(), item.giftId, userId);
										EventBus.getDefault().post(new PlainModel());
									} else {
										GiftManager.getInstance().sendGift(gameInfo.getGameId(), item.giftId, userId, "1");
									}

								}
							}
						}
					}
				}
			});
			pagerAdapter.addView(itemView);
		}
		// The adapter is attached only after all pages are added, and selection 0 shows the first
		// page.
		flowView.setAdapter(pagerAdapter);
		flowView.setSelection(0);
		flowView.postInvalidate();
	}

	/**
	 * Must use the same page size of 6 as buildPages; page 2 position 4 maps to 4 + 2 * 6 = 16.
	 */
	private int toGiftIndex(int pageIndex, int position) {
		int pageSize = 6;
		return position + pageIndex * pageSize;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setAnonymous(boolean anonymous) {
		this.anonymous = anonymous;
	}

	/**
	 * rootView and flowView are assigned before loadGifts because buildPages reads both.
	 */
	public View createView(LayoutInflater inflater, ViewGroup container,
	                       Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_gift_flowview, container, false);
		flowView = (ViewFlow) rootView.findViewById(R.id.uviewflow);
		loadGifts();
		return rootView;
	}

	@Override
	protected boolean isEventBusEnabled() {
		return true;
	}

	public void setBroadcast(boolean broadcast) {
		this.broadcast = broadcast;
	}
}
