/*
 * Binds a MeOptionItem to a row that has a title, an icon, an on/off switch image and a line view.
 */
package com.brarano.app.ui.adapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.image.ImageLoader;
import com.vikko.im.R;

public class MeOptionHolder extends MeBaseHolder<MeOptionItem> {

    TextView tvTitle;
    ImageView ivIcon;
    View vLine;
    ImageView ivOption;

    public MeOptionHolder(View view) {
        super(view);
    }


    @Override
    public void bind(MeOptionItem data, int position) {
        String title = "";
        boolean isSwitch = false;
        boolean isChecked = false;
        int iconId = 0;
        if (data != null) {
            // A null title becomes empty text; a null item gives icon id 0, the off image and a
            // visible line.
            title = (data.getTitle() == null ? "" : data.getTitle());
            iconId = data.getIconRes();
            isSwitch = data.isSwitchOn();
            isChecked = data.isChecked();
        }

        tvTitle.setText(title);
        ImageLoader.getInstance().loadIntoView(ivIcon, null, iconId);
        // isSwitchOn picks uc_icon_on or uc_icon_off, and isChecked hides vLine. Each is set in
        // both branches, so a recycled row drops its previous state.
        if (isSwitch) {
            ImageLoader.getInstance().loadIntoView(ivOption, null, R.drawable.uc_icon_on);
        } else {
            ImageLoader.getInstance().loadIntoView(ivOption, null, R.drawable.uc_icon_off);
        }
        if (isChecked) {
            vLine.setVisibility(View.GONE);
        } else {
            vLine.setVisibility(View.VISIBLE);
        }
    }

}
