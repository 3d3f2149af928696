/*
 * Adapter for a TagFlowLayout that turns each list item into one tag: it inflates a TextView per
 * item and shows the item's toString().
 */
package com.brarano.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vikko.im.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * Tag Flow Layout Adapter
 */

public class FlowTagAdapter<T> extends TagAdapter<T> {

    public FlowTagAdapter(List<T> datas, TagFlowLayout tagFlowLayout) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, T t) {
        // The root of the inflated layout must be a TextView, or this cast throws.
        TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.label_redv_item_text, parent, false);
        tv.setText(t.toString());
        return tv;
    }
}
