/*
 * Binds the refresh layout, recycler view and title text of MyFollowsActivity by id and routes
 * debounced back-button clicks to onBack. unbind clears those fields and the listener.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vikko.im.R;

public class MyFollowsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind, so a second call throws IllegalStateException.
     */
    private MyFollowsActivity target;

    private View btnBackView;

    public MyFollowsActivity_ViewBinding(final MyFollowsActivity target, View source) {
        this.target = target;

        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Looked up by the title_text id but stored in the activity's tvTitle field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBack'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        MyFollowsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.tvTitle = null;

        // The back view is kept only for this step, so the view stops calling onBack on the
        // released activity.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
