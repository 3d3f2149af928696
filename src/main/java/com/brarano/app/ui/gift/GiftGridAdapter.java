/*
 * Binds one page of a gift list, shared by all instances, to grid cells, each showing the gift's
 * image loaded by Glide and its price text. Every instance maps a grid position to an absolute
 * index as position + page * pageSize. getCount uses the size of the page slice from
 * ListUtil.subList, while getItem indexes the full list and returns null past its end. setGifts
 * and clear act on the static list, so they affect every page at once.
 */
package com.brarano.app.ui.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.videogame.model.GiftInfo;
import com.brarano.app.util.ListUtil;
import com.brarano.app.util.ViewFinder;
import com.vikko.im.R;

import java.util.List;

public class GiftGridAdapter extends BaseAdapter {

	public interface GiftGridListener {

	}

	private int pageSize;

	private int page;

	/**
	 * Static and shared by every page. setGifts assigns it only while it is null, so a new list is
	 * ignored until clear resets it.
	 */
	private static List<GiftInfo> gifts;

	private LayoutInflater inflater;

	public GiftGridAdapter(Context context, int page, int pageSize, GiftGridListener listener) {
		inflater = LayoutInflater.from(context);

		this.page = page;
		this.pageSize = pageSize;
		getPageGifts();
	}

	public static void setGifts(List<GiftInfo> gifts) {
		if (GiftGridAdapter.gifts == null) {
			GiftGridAdapter.gifts = gifts;
		}
	}

	private List<GiftInfo> getPageGifts() {
		// The slice starts at page * pageSize and spans pageSize items; page 2 with size 6 starts
		// at gift 12.
		return ListUtil.subList(gifts, page * pageSize, pageSize);
	}

	@Override
	public int getCount() {
		List<GiftInfo> gifts = getPageGifts();
		// A null slice gives a page with zero cells.
		if (gifts == null) {
			return 0;
		}
		return gifts.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GiftInfo gift = getItem(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_gift_gridview, parent, false);
		}
		ImageView giftView = (ImageView) ViewFinder.findViewCached(convertView, R.id.iv_gift_img);
		TextView pointView = (TextView) ViewFinder.findViewCached(convertView, R.id.txt_gift_point);
		// A position past the list yields a null gift, and the view is then returned without
		// binding.
		if (gift != null) {
			Glide.with(MeowApp.getInstance()).load(gift.imageUrl).into(giftView);
			pointView.setText(gift.price);
		}
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		getPageGifts();
		super.notifyDataSetChanged();
	}

	@Override
	public GiftInfo getItem(int position) {
		int index = toAbsoluteIndex(position);
		// Returns null for an empty list or an index at or past its end.
		if (!ListUtil.isEmpty(gifts) && index < gifts.size()) {
			return gifts.get(index);
		}
		return null;
	}

	/**
	 * Same mapping as GiftFragment.toGiftIndex, so a tapped cell and its displayed gift agree.
	 */
	private int toAbsoluteIndex(int position) {
		return position + page * pageSize;
	}

	/**
	 * Nulls the static list for every instance, letting the next setGifts call assign a fresh
	 * list.
	 */
	public void clear() {
		gifts = null;
		inflater = null;
	}

}
