/*
 * Feeds payment options into a list and keeps one selected row: a tap moves the selection and
 * redraws every row, so only that row's checkbox stays checked.
 */
package com.brarano.app.ui.video.purchase;

import android.view.View;

import com.brarano.app.ui.adapter.base.BaseRecyclerAdapter;
import com.brarano.app.ui.adapter.base.OnItemClickListener;
import com.vikko.im.R;

public class PurchaseTypeAdapter extends BaseRecyclerAdapter<PurchaseType, PurchaseTypeItemHolder> implements OnItemClickListener {

    // 初始默认选中第一个，
    private int selectedPosition;

    /**
     * Registers itself as the row click listener, so taps arrive in onItemClick; the selection
     * starts at row 0 before any items are set.
     */
    public PurchaseTypeAdapter() {
        setOnItemClickListener(this);

        selectedPosition = 0;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected PurchaseTypeItemHolder createViewHolder(View v, int viewType) {
        return new PurchaseTypeItemHolder(v);
    }

    @Override
    public void onBindViewHolder(PurchaseTypeItemHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // A reused holder must be reset here, or it would keep the check mark from the row it
        // showed before.
        holder.setSelected(position == selectedPosition);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_purchase_type;
    }

    @Override
    public void onItemClick(final int selectedPosition) {
        // A tap on the row already selected does nothing; otherwise the full refresh unchecks the
        // old row and checks the new one.
        if (selectedPosition != this.selectedPosition) {
            this.selectedPosition = selectedPosition;

            notifyDataSetChanged();
        }
    }
}
