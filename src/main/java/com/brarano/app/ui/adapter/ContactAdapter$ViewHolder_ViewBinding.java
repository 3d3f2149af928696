/*
 * Connects the six view fields of a contact row holder to the views with matching ids in the
 * friend item layout, and clears them again on unbind. These are the avatar, name and number
 * texts, the operate button, the send image and the status button. Each lookup is required and
 * typed, so a missing id or a view of another class fails when the holder is bound.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class ContactAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ContactAdapter.ViewHolder target;

    public ContactAdapter$ViewHolder_ViewBinding(ContactAdapter.ViewHolder target, View source) {
        this.target = target;

        target.headerImage = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'headerImage'", ImageView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.tvContactname = Utils.findRequiredViewAsType(source, R.id.tv_contactname, "field 'tvContactname'", TextView.class);
        target.btn_oprate = Utils.findRequiredViewAsType(source, R.id.btn_oprate, "field 'btn_oprate'", TextView.class);
        target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", ImageView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", ImageButton.class);
    }

    @Override
    public void unbind() {
        ContactAdapter.ViewHolder target = this.target;
        // Nulling target before the fields makes any second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerImage = null;
        target.tvUsername = null;
        target.tvContactname = null;
        target.btn_oprate = null;
        target.btn_send = null;
        target.status = null;
    }
}
