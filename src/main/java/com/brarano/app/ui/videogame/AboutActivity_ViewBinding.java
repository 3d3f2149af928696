/*
 * Connects AboutActivity to its layout: the constructor looks up the version text view and gives
 * the agreement, privacy and back views debounced click listeners that call the activity's
 * matching handlers. Each clicked view is kept in a field so unbind can later detach its listener;
 * unbind also clears the activity's view field and throws if called a second time.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
     */
    private AboutActivity target;

    private View agreementView;

    private View privacyView;

    private View backView;

    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // Butter Knife's required lookups throw, quoting the given description, when the layout
        // lacks the id or the view has the wrong type.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'tvAgreementOnClick'");
        agreementView = view;
        // Butter Knife's debouncing listener drops clicks that arrive while an earlier click is
        // still being handled, so a double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvAgreementOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPrivacy, "method 'onClickPrivacy'");
        privacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPrivacy();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the other fields so any later unbind call hits the guard above.
        this.target = null;

        target.tvVersion = null;

        // Listeners are removed so the views no longer hold anonymous classes that reference the
        // activity.
        agreementView.setOnClickListener(null);
        agreementView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
