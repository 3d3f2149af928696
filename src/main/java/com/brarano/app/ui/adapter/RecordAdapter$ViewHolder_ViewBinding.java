/*
 * Assigns the five TextView fields of RecordAdapter.ViewHolder from a records row by id at
 * construction, and nulls them in unbind. Every id must exist in the row and be a TextView, or the
 * constructor throws. A second unbind also throws, because the first one clears the target.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class RecordAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RecordAdapter.ViewHolder target;

    public RecordAdapter$ViewHolder_ViewBinding(RecordAdapter.ViewHolder target, View view) {
        this.target = target;

        target.tvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDiamond = Utils.findRequiredViewAsType(view, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
        target.tvDoller = Utils.findRequiredViewAsType(view, R.id.tv_doller, "field 'tvDoller'", TextView.class);
        // tvStatus uses a camel-case id while the other four use underscores, so the layout must
        // keep exactly these spellings.
        target.tvStatus = Utils.findRequiredViewAsType(view, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        RecordAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvDate = null;
        target.tvTime = null;
        target.tvDiamond = null;
        target.tvDoller = null;
        target.tvStatus = null;
    }
}
