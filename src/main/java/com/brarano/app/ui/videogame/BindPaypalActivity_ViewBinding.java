/*
 * Connects BindPaypalActivity to its layout. The constructor stores both text fields in the
 * activity and routes clicks on ivClose and btnOk to its handlers through debouncing listeners.
 * unbind clears those fields and listeners and throws if it is called a second time.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class BindPaypalActivity_ViewBinding implements Unbinder {

    private BindPaypalActivity target;

    /**
     * Kept only so that unbind can detach their listeners, because the activity has no fields for
     * these views.
     */
    private View viewIvClose;
    private View viewBtnOk;

    public BindPaypalActivity_ViewBinding(final BindPaypalActivity target, View source) {
        this.target = target;

        View view;
        // Both input fields must exist in source and be EditTexts, or the lookup fails with the
        // quoted description.
        target.etPaypal = Utils.findRequiredViewAsType(source, R.id.etPaypal, "field 'etPaypal'",
                EditText.class);
        target.etPaypal1 = Utils.findRequiredViewAsType(source, R.id.etPaypal1, "field " +
                "'etPaypal1'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onIvCloseClick'");
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvCloseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnOk, "method 'onBtnOkClick'");
        viewBtnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnOkClick();
            }
        });
    }

    @Override
    public void unbind() {
        BindPaypalActivity target = this.target;
        // target is set to null on the first unbind, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPaypal = null;
        target.etPaypal1 = null;

        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
    }
}
