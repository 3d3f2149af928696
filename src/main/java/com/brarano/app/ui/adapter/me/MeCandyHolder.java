/*
 * Puts a MeCandyItem's text into its single text view, showing an empty string when the item is
 * null.
 */
package com.brarano.app.ui.adapter.me;

import android.view.View;
import android.widget.TextView;

class MeCandyHolder extends MeBaseHolder<MeCandyItem> {

    TextView tvSocoNum;

    public MeCandyHolder(View view) {
        super(view);
    }

    @Override
    public void bind(MeCandyItem data, int position) {
        String text = "";
        if (data != null) {
            text = data.getText();
        }
        tvSocoNum.setText(text);
    }
}
