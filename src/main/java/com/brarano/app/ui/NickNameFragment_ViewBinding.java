/*
 * Wires a NickNameFragment's layout into its package-private view fields and sends clicks on the
 * back and continue buttons to the fragment's onClick. If a view is missing or of the wrong type,
 * each lookup in the constructor fails through Utils with the given description. unbind clears the
 * fields and both listeners and may be called only once.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class NickNameFragment_ViewBinding implements Unbinder {
    private NickNameFragment target;

    /**
     * Kept apart from target.btnBack so unbind can still reach the view after nulling the
     * fragment's field.
     */
    private View backButtonView;

    private View continueButtonView;

    public NickNameFragment_ViewBinding(final NickNameFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        backButtonView = view;
        // Clicks are debounced, then passed on; onClick tells back and continue apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
        target.tvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'tvErrorInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onClick'");
        target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
        continueButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lodingView = Utils.findRequiredViewAsType(source, R.id.loding_view, "field 'lodingView'", RelativeLayout.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    }

    @Override
    public void unbind() {
        NickNameFragment target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btnBack = null;
        target.etUsername = null;
        target.tvErrorInfo = null;
        target.btnContinue = null;
        target.lodingView = null;
        target.tvTitleName = null;

        // Removing the listeners frees the anonymous classes' hold on the fragment.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        continueButtonView.setOnClickListener(null);
        continueButtonView = null;
    }
}
