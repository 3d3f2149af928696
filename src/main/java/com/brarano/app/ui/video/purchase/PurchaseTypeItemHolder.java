/*
 * One row of the payment-option list, showing a title and a logo and exposing a checkbox that the
 * adapter ticks for the selected row.
 */
package com.brarano.app.ui.video.purchase;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.ui.adapter.base.BaseViewHolder;

public class PurchaseTypeItemHolder extends BaseViewHolder<PurchaseType> {

    ImageView ivIcon;
    TextView tvTitle;
    CheckBox cbSelected;


    public PurchaseTypeItemHolder(View v) {
        super(v);
        bindViews(v);
    }

    public void setSelected(boolean selected) {
        cbSelected.setChecked(selected);
    }

    @Override
    public void bind(PurchaseType data, int position) {
        // Null and empty titles both become "", so a reused row never keeps the previous option's
        // text.
        String title = !TextUtils.isEmpty(data.getTitle()) ? data.getTitle() : "";
        tvTitle.setText(title);

        ImageLoader.getInstance().loadImage(ivIcon, data.getLogo());
    }
}
