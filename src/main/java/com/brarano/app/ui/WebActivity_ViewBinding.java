/*
 * Connects WebActivity's view fields to the views in its layout and wires its two back buttons.
 * The constructor looks up each required view by id, casts it to the field's type and stores it on
 * the target. btn_back calls onBack, and btn_webback calls buttonWebBackOnClick through debouncing
 * click listeners. unbind undoes all of this and may run only once.
 */
package com.brarano.app.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class WebActivity_ViewBinding implements Unbinder {
    private WebActivity target;
    private View btnBackView;
    private View btnWebBackView;

    public WebActivity_ViewBinding(final WebActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing from source or the view is not of
        // the given type, so a layout change that drops one of these ids fails here.
        target.myWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'myWebView'", WebView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleLayout'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.right_text_button, "field 'tvRight'", TextView.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBack'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        // The clicked view is also kept in its own field so unbind can remove the listener after
        // the target's fields have been cleared.
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_webback, "field 'btnWebBack' and method 'buttonWebBackOnClick'");
        target.btnWebBack = Utils.castView(view, R.id.btn_webback, "field 'btnWebBack'", ImageButton.class);
        btnWebBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buttonWebBackOnClick();
            }
        });
        target.vStatusBar = Utils.findRequiredView(source, R.id.vStatusBar, "field 'vStatusBar'");
    }

    @Override
    public void unbind() {
        WebActivity target = this.target;
        if (target == null) {
            // A second unbind finds target already null and throws instead of clearing twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.myWebView = null;
        target.titleLayout = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.btnRight = null;
        target.btnBack = null;
        target.btnWebBack = null;
        target.vStatusBar = null;

        // Removing the listeners drops their references to the target, so a view that outlives the
        // activity doesn't keep it alive.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnWebBackView.setOnClickListener(null);
        btnWebBackView = null;
    }
}
