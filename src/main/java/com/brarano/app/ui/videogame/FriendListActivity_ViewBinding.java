/*
 * Binds FriendListActivity's views: the constructor looks up the required views by id, stores them
 * in the activity's fields, and routes debounced clicks to btnOKOnClick and onBtnBackClicked.
 * unbind clears those fields and listeners again.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.ui.widget.QuickIndexBar;
import com.vikko.im.R;

public class FriendListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind, so a second unbind throws IllegalStateException.
     */
    private FriendListActivity target;

    /**
     * These views are kept only so that unbind can detach their click listeners. The back view has
     * no field in the activity.
     */
    private View btnOKView;
    private View btnBackView;

    public FriendListActivity_ViewBinding(final FriendListActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type makes findRequiredViewAsType throw with the field
        // name in the message, so layout mismatches surface at bind time.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Looked up once and then cast separately, because the same view is both the btnOK field
        // and the click source.
        view = Utils.findRequiredView(source, R.id.btnOK, "field 'btnOK' and method 'btnOKOnClick'");
        target.btnOK = Utils.castView(view, R.id.btnOK, "field 'btnOK'", Button.class);
        btnOKView = view;
        // Debouncing guards against a fast repeated tap calling btnOKOnClick more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnOKOnClick();
            }
        });
        target.quickIndexBar = Utils.findRequiredViewAsType(source, R.id.quickIndexBar, "field 'quickIndexBar'", QuickIndexBar.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'rlEmpty'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBtnBackClicked'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnBackClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FriendListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity fields are nulled and both listeners removed, so after unbinding neither
        // side keeps references to the other's views.
        target.titleText = null;
        target.recyclerView = null;
        target.btnOK = null;
        target.quickIndexBar = null;
        target.rlEmpty = null;

        btnOKView.setOnClickListener(null);
        btnOKView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
