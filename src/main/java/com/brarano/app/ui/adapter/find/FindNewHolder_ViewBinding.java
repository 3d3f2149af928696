/*
 * ButterKnife binding for FindNewHolder: the constructor finds five views by id and assigns them
 * to the holder's package-private fields, and unbind nulls those fields and drops the holder
 * reference.
 */
package com.brarano.app.ui.adapter.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class FindNewHolder_ViewBinding implements Unbinder {
    private FindNewHolder holder;

    public FindNewHolder_ViewBinding(FindNewHolder holder, View source) {
        this.holder = holder;
        // A missing id or a view of the wrong type throws at once, so the layout must provide all
        // five views.
        holder.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", ImageView.class);
        holder.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        holder.tvUserSignure = Utils.findRequiredViewAsType(source, R.id.tvUserSignure, "field 'tvUserSignure'", TextView.class);
        holder.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
        holder.ivFlag = Utils.findRequiredViewAsType(source, R.id.ivFlag, "field 'ivFlag'", ImageView.class);
    }

    @Override
    public void unbind() {
        FindNewHolder holder = this.holder;
        if (holder == null) {
            // A second unbind ends here, because the holder reference was cleared the first time.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;

            holder.ivHeader = null;
            holder.tvUserName = null;
            holder.tvUserSignure = null;
            holder.tvAge = null;
            holder.ivFlag = null;
        }
    }
}
