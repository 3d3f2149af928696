/*
 * ButterKnife binding for MeTaskHolder: it fills rlTask, the three TextViews and vLine from the
 * row view by id, and clears them in unbind.
 */
package com.brarano.app.ui.adapter.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class MeTaskHolder_ViewBinding implements Unbinder {
    private MeTaskHolder target;

    public MeTaskHolder_ViewBinding(MeTaskHolder target, View source) {
        this.target = target;

        // rlTask must be a RelativeLayout and the text ids must be TextViews, or the lookup
        // throws; vLine is fetched as a plain View.
        target.rlTask = Utils.findRequiredViewAsType(source, R.id.rlTask, "field 'rlTask'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
        target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tvDiamond, "field 'tvDiamond'", TextView.class);
        target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    }

    @Override
    public void unbind() {
        MeTaskHolder target = this.target;
        // Throws if called twice, because this.target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTask = null;
        target.tvTitle = null;
        target.tvValue = null;
        target.tvDiamond = null;
        target.vLine = null;
    }
}
