/*
 * Connects ApplyMasterActivity to its layout: the thumbnail and submit button are stored in the
 * activity's fields and given debounced click listeners, the Google proxy layout is only stored,
 * and the Google rule text and the right-hand header button only get listeners. Each clicked view
 * is kept here so unbind can detach its listener; unbind also clears the three activity fields and
 * throws if called twice.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.vikko.im.R;

public class ApplyMasterActivity_ViewBinding implements Unbinder {
    private ApplyMasterActivity target;

    private View ibBottomView;

    private View buttonFirstView;

    /**
     * Holds the view with id btnRight, whose click opens the help page.
     */
    private View helpView;

    private View googleRuleView;

    public ApplyMasterActivity_ViewBinding(final ApplyMasterActivity target, View source) {
        this.target = target;

        View view;
        // Looked up once and used twice: cast into the activity's ibBottom field and given the
        // click listener; the cast throws, quoting the description, if the view is not a
        // RoundedImageView.
        view = Utils.findRequiredView(source, R.id.ibBottom, "field 'ibBottom' and method 'ibBottomOnClick'");
        target.ibBottom = Utils.castView(view, R.id.ibBottom, "field 'ibBottom'", RoundedImageView.class);
        ibBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ibBottomOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonFirst, "field 'buttonFirst' and method 'buttonFirstOnClick'");
        target.buttonFirst = Utils.castView(view, R.id.buttonFirst, "field 'buttonFirst'", Button.class);
        buttonFirstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buttonFirstOnClick();
            }
        });
        // Stored in the activity's field only; no click listener is attached.
        target.llGooglePoxy = Utils.findRequiredViewAsType(source, R.id.llGooglePoxy, "field 'llGooglePoxy'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvGoogleRule, "method 'tvGoogleRuleOnClick'");
        googleRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvGoogleRuleOnClick();
            }
        });
        // The right-hand header button is routed to layoutHelpOnClick, which opens the help web
        // page.
        view = Utils.findRequiredView(source, R.id.btnRight, "method 'layoutHelpOnClick'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.layoutHelpOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        ApplyMasterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a second unbind call reaches the guard above and throws.
        this.target = null;

        target.ibBottom = null;
        target.buttonFirst = null;
        target.llGooglePoxy = null;

        // Each stored view loses its listener so it no longer references the activity after
        // unbinding.
        ibBottomView.setOnClickListener(null);
        ibBottomView = null;
        buttonFirstView.setOnClickListener(null);
        buttonFirstView = null;
        googleRuleView.setOnClickListener(null);
        googleRuleView = null;
        helpView.setOnClickListener(null);
        helpView = null;
    }
}
