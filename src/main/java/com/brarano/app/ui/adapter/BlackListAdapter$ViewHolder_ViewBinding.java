/*
 * Connects each of the three view fields of a black-list row holder to the view with the matching
 * id in the row's layout, and clears them again on unbind. Each lookup is required and typed, so a
 * missing view or a view of another class fails as soon as the holder is bound.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.ui.widget.CCCircleImageView;
import com.vikko.im.R;

public class BlackListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BlackListAdapter.ViewHolder target;

    public BlackListAdapter$ViewHolder_ViewBinding(BlackListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", CCCircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.btnRemove = Utils.findRequiredViewAsType(source, R.id.btn_remove, "field 'btnRemove'", TextView.class);
    }

    @Override
    public void unbind() {
        BlackListAdapter.ViewHolder target = this.target;
        // Target is set to null before the fields are cleared, so a second unbind finds null here
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeader = null;
        target.tvName = null;
        target.btnRemove = null;
    }
}
