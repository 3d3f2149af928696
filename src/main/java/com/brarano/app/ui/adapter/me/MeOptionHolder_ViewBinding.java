/*
 * ButterKnife binding for MeOptionHolder: the constructor looks up each view by id in the row and
 * stores it in the holder's fields, and unbind sets them back to null.
 */
package com.brarano.app.ui.adapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class MeOptionHolder_ViewBinding implements Unbinder {
    private MeOptionHolder target;

    public MeOptionHolder_ViewBinding(MeOptionHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception if the id is absent or the view is not of the
        // given class.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivOption = Utils.findRequiredViewAsType(source, R.id.ivOption, "field 'ivOption'", ImageView.class);
        target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    }

    @Override
    public void unbind() {
        MeOptionHolder target = this.target;
        // target is cleared first, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvTitle = null;
        target.ivOption = null;
        target.vLine = null;
    }
}
