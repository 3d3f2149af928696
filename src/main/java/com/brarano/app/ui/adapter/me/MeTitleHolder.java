/*
 * Shows a MeTitleItem's title and content in the two TextViews.
 */
package com.brarano.app.ui.adapter.me;

import android.view.View;
import android.widget.TextView;

import com.brarano.app.util.StringUtils;

class MeTitleHolder extends MeBaseHolder<MeTitleItem> {
    TextView tvTitle;
    TextView tvContent;

    public MeTitleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(MeTitleItem item, int position) {

        // Starting from empty strings means a null item, or a value StringUtils.isEmpty rejects,
        // clears any text left by the row's previous item.
        String title = "";
        String content = "";
        int sort;

        if (item != null) {
            if (!StringUtils.isEmpty(item.getTitle())) {
                title = item.getTitle();
            }

            if (!StringUtils.isEmpty(item.getContent())) {
                content = item.getContent();
            }

            sort = item.getSortOrder();
        }

        tvTitle.setText(title);
        tvContent.setText(content);
    }
}
