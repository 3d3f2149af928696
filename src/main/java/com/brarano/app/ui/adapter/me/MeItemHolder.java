/*
 * Binds a MeSimpleItem to a Me screen row: a title, content text, an icon taken from a drawable
 * id, and three indicator views whose visibility follows flags on the item.
 */
package com.brarano.app.ui.adapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.util.StringUtils;

public class MeItemHolder extends MeBaseHolder<MeSimpleItem> {

    TextView tvTitle;
    ImageView ivIcon;
    TextView tvValue;
    ImageView ivArrow;
    ImageView ivNew;

    View ivEm;

    public MeItemHolder(View view) {
        super(view);
    }

    @Override
    public void bind(MeSimpleItem data, int position) {

        // Empty strings and zero are used for a null item or empty fields, so a recycled row shows
        // no stale text.
        String title = "";
        String content = "";
        int value = 0;
        boolean isDivider = false;
        boolean enableText = false;
        boolean isEnabled = false;
        if (data != null) {
            if (!StringUtils.isEmpty(data.getTitle())) {
                title = data.getTitle();
            }
            if (!StringUtils.isEmpty(data.getContent())) {
                content = data.getContent();
            }
            value = data.getValue();
            data.isArrow();
            data.isChecked();
            isDivider = data.isDivider();
            data.isBadge();

            // 是否显示小红点
            enableText = data.isNewFlagSet();
            isEnabled = data.isEnabled();
        }

        tvTitle.setText(title);
        tvValue.setText(content);
        // value is a drawable resource id for the icon, not a number shown to the user.
        ImageLoader.getInstance().loadIntoView(ivIcon, null, value);

        // When the flag is set, ivNew shows and tvValue hides, so the marker and the content text
        // never appear together.
        if (enableText) {
            ivNew.setVisibility(View.VISIBLE);
            tvValue.setVisibility(View.GONE);
        } else {
            ivNew.setVisibility(View.GONE);
            tvValue.setVisibility(View.VISIBLE);
        }

        // A divider row hides ivArrow. Each indicator is set both ways, because a recycled row
        // keeps whatever the last bind set.
        if (isDivider) {
            ivArrow.setVisibility(View.GONE);
        } else {
            ivArrow.setVisibility(View.VISIBLE);
        }

        if (isEnabled) {
            ivEm.setVisibility(View.VISIBLE);
        } else {
            ivEm.setVisibility(View.GONE);
        }
    }
}
