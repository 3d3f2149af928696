/*
 * ButterKnife binding for UserLevelViewHolder. ButterKnife.bind finds this class by the holder's
 * binary class name plus _ViewBinding, which is why the name holds a $. It fills the holder's four
 * TextViews from the item view, and unbind clears them.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class VideoUserProfileLevelAdapter$UserLevelViewHolder_ViewBinding implements Unbinder {
    private VideoUserProfileLevelAdapter.UserLevelViewHolder holder;

    public VideoUserProfileLevelAdapter$UserLevelViewHolder_ViewBinding(VideoUserProfileLevelAdapter.UserLevelViewHolder holder, View source) {
        this.holder = holder;
        // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so a
        // broken layout fails when the holder is created.
        holder.tvC1 = Utils.findRequiredViewAsType(source, R.id.tvC1, "field 'tvC1'", TextView.class);
        holder.tvC2 = Utils.findRequiredViewAsType(source, R.id.tvC2, "field 'tvC2'", TextView.class);
        holder.tvC3 = Utils.findRequiredViewAsType(source, R.id.tvC3, "field 'tvC3'", TextView.class);
        holder.tvC4 = Utils.findRequiredViewAsType(source, R.id.tvC4, "field 'tvC4'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoUserProfileLevelAdapter.UserLevelViewHolder holder = this.holder;
        if (holder == null) {
            // A second unbind ends here, because the first one cleared the holder reference.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;

            holder.tvC1 = null;
            holder.tvC2 = null;
            holder.tvC3 = null;
            holder.tvC4 = null;
        }
    }
}
