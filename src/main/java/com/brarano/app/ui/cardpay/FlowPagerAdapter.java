package com.brarano.app.ui.cardpay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of ready-made pages for a ViewFlow (one grid of cards per page).
 */
public class FlowPagerAdapter extends BaseAdapter {

    private final List<View> pages = new ArrayList<>();

    public void addPage(View page) {
        pages.add(page);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object getItem(int position) {
        return pages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return pages.get(position);
    }
}
