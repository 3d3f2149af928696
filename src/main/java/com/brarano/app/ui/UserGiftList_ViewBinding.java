/*
 * Binds UserGiftList's title bar views and gift list to the layout with ButterKnife helpers. It
 * makes the back button call onViewClicked through a debouncing listener that ignores repeat
 * clicks. The back view is also kept here, so unbind can detach its listener after clearing the
 * activity's fields. Calling unbind a second time throws.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class UserGiftList_ViewBinding implements Unbinder {
    private UserGiftList target;

    private View btnBackView;

    public UserGiftList_ViewBinding(final UserGiftList target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Only btnBack gets a listener; the other title bar views are bound as fields only, and
        // each must exist in the layout or the lookup throws.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.rightTextButton = Utils.findRequiredViewAsType(source, R.id.right_text_button, "field 'rightTextButton'", TextView.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
        target.titleLine = Utils.findRequiredView(source, R.id.titleLine, "field 'titleLine'");
        target.giftList = Utils.findRequiredViewAsType(source, R.id.gift_list, "field 'giftList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        UserGiftList target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.titleText = null;
        target.rightTextButton = null;
        target.btnRight = null;
        target.titleLine = null;
        target.giftList = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
