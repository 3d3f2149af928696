/*
 * ButterKnife binding that assigns MeTitleHolder's tvTitle and tvContent from the row view by id
 * and nulls them in unbind.
 */
package com.brarano.app.ui.adapter.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class MeTitleHolder_ViewBinding implements Unbinder {
    private MeTitleHolder target;

    public MeTitleHolder_ViewBinding(MeTitleHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        MeTitleHolder target = this.target;
        // Unbinding twice throws, since the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
    }
}
