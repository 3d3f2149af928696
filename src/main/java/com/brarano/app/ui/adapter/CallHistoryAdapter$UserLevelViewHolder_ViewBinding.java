/*
 * Connects the ten view fields of a call-history row holder to the views with matching ids in the
 * row layout, and clears them on unbind. This covers the name, duration, date and call id texts,
 * the avatar, the selection check box, and the unanswered-call group with its icon. It also binds
 * the delete button and the SlideLayout that wraps the row. Every lookup is required and checked
 * against the expected class, so a layout that lacks any of these ids, or uses another view type,
 * fails at bind time instead of leaving a null field.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.ui.widget.SlideLayout;
import com.vikko.im.R;

public class CallHistoryAdapter$UserLevelViewHolder_ViewBinding implements Unbinder {
    private CallHistoryAdapter.UserLevelViewHolder target;

    public CallHistoryAdapter$UserLevelViewHolder_ViewBinding(CallHistoryAdapter.UserLevelViewHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvCallTime = Utils.findRequiredViewAsType(source, R.id.tvCallTime, "field 'tvCallTime'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvCallId = Utils.findRequiredViewAsType(source, R.id.tvCallId, "field 'tvCallId'", TextView.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", CCCircleImageView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
        target.llUnCall = Utils.findRequiredViewAsType(source, R.id.llUnCall, "field 'llUnCall'", LinearLayout.class);
        target.ivUnCall = Utils.findRequiredViewAsType(source, R.id.ivUnCall, "field 'ivUnCall'", ImageView.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", TextView.class);
        // The adapter reads this layout's slide state and closes it after a delete, so the row
        // layout must wrap its content in a SlideLayout.
        target.slidLayout = Utils.findRequiredViewAsType(source, R.id.slidLayout, "field 'slidLayout'", SlideLayout.class);
    }

    @Override
    public void unbind() {
        CallHistoryAdapter.UserLevelViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw IllegalStateException instead of
        // silently nulling fields twice.
        this.target = null;

        target.tvName = null;
        target.tvCallTime = null;
        target.tvDate = null;
        target.tvCallId = null;
        target.ivHeader = null;
        target.checkBox = null;
        target.llUnCall = null;
        target.ivUnCall = null;
        target.btnDelete = null;
        target.slidLayout = null;
    }
}
