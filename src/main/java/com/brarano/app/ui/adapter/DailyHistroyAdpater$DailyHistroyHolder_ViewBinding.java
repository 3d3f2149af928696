/*
 * Connects the six view fields of a daily-history row holder to the views with matching ids in the
 * row layout, and clears them on unbind. These are the avatar, name, date, diamond, type and card
 * texts. Each lookup is required and checked against the expected class, so a layout missing any
 * id fails at bind time rather than leaving a null field.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.ui.widget.CCCircleImageView;
import com.vikko.im.R;

public class DailyHistroyAdpater$DailyHistroyHolder_ViewBinding implements Unbinder {
    private DailyHistroyAdpater.DailyHistroyHolder target;

    public DailyHistroyAdpater$DailyHistroyHolder_ViewBinding(DailyHistroyAdpater.DailyHistroyHolder target, View source) {
        this.target = target;

        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", CCCircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tvDiamond, "field 'tvDiamond'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.tvCard = Utils.findRequiredViewAsType(source, R.id.tvCard, "field 'tvCard'", TextView.class);
    }

    @Override
    public void unbind() {
        DailyHistroyAdpater.DailyHistroyHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a second unbind throws IllegalStateException.
        this.target = null;

        target.ivHeader = null;
        target.tvName = null;
        target.tvDate = null;
        target.tvDiamond = null;
        target.tvType = null;
        target.tvCard = null;
    }
}
