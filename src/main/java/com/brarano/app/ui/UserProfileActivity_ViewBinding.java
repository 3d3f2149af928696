/*
 * Looks up the views of a user profile screen inside a given root view, stores them in fields of
 * the UserProfileActivity passed in, and routes taps on five of them to that activity's
 * onViewClicked(View). The constructor does all the binding at once, and unbind() later reverses
 * it by nulling every field it set and detaching the five click listeners. The two must run in
 * that order, and unbind() may run only once, because the target field doubles as the still-bound
 * marker.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vikko.im.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserProfileActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind(); a null value means the bindings were already
     * released.
     */
    private UserProfileActivity target;

    /**
     * Raw references to the five clickable views are kept here rather than read back from the
     * activity, because unbind() nulls the activity's fields before it detaches the listeners.
     */
    private View btnFollowView;
    private View btnBackView;
    private View btnRightView;
    private View tvGiftNumView;
    private View btnChatView;

    public UserProfileActivity_ViewBinding(final UserProfileActivity finalTarget, View source) {
        target = finalTarget;

        // Each required lookup throws when the id is missing from the layout or the view has
        // another type, and the quoted description names the field in that error. A layout change
        // that drops or retypes one of these ids therefore stops construction here.
        finalTarget.bigUserHead = Utils.findRequiredViewAsType(source, R.id.big_user_head, "field 'bigUserHead'", ImageView.class);
        finalTarget.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
        // Reused for the five clickable views: each is fetched untyped first, so the same object
        // can be cast into the activity field and also kept for its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onViewClicked'");
        finalTarget.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", RelativeLayout.class);
        btnFollowView = view;
        // The debouncing listener ignores a tap that arrives before the previous one has been
        // dispatched, so a double tap calls onViewClicked only once. All five listeners call the
        // same method with the tapped view, which leaves that method to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                finalTarget.onViewClicked(v);
            }
        });
        finalTarget.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        finalTarget.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        finalTarget.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        finalTarget.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        finalTarget.tvSoco = Utils.findRequiredViewAsType(source, R.id.tv_soco, "field 'tvSoco'", TextView.class);
        finalTarget.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        finalTarget.rbPrivateVideo = Utils.findRequiredViewAsType(source, R.id.rb_private_video, "field 'rbPrivateVideo'", RadioButton.class);
        finalTarget.rbVideo = Utils.findRequiredViewAsType(source, R.id.rb_video, "field 'rbVideo'", RadioButton.class);
        finalTarget.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        finalTarget.gridPrivateVideo = Utils.findRequiredViewAsType(source, R.id.grid_private_video, "field 'gridPrivateVideo'", GridLayout.class);
        finalTarget.gridVideo = Utils.findRequiredViewAsType(source, R.id.grid_video, "field 'gridVideo'", GridLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        finalTarget.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                finalTarget.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onViewClicked'");
        finalTarget.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", ImageButton.class);
        btnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                finalTarget.onViewClicked(v);
            }
        });
        finalTarget.ivCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'ivCountry'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_gift_num, "field 'tvGiftNum' and method 'onViewClicked'");
        finalTarget.tvGiftNum = Utils.castView(view, R.id.tv_gift_num, "field 'tvGiftNum'", TextView.class);
        tvGiftNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                finalTarget.onViewClicked(v);
            }
        });
        finalTarget.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_chat, "field 'btnChat' and method 'onViewClicked'");
        finalTarget.btnChat = Utils.castView(view, R.id.btn_chat, "field 'btnChat'", RelativeLayout.class);
        btnChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                finalTarget.onViewClicked(v);
            }
        });
        finalTarget.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        // Bound as a plain View with no cast, so any view type under that id satisfies it.
        finalTarget.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared first; a second unbind() call then sees
        // null and throws IllegalStateException.
        final UserProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Any code that reads these fields after unbind() gets null.
        target.bigUserHead = null;
        target.userHead = null;
        target.btnFollow = null;
        target.tvFollow = null;
        target.tvNickname = null;
        target.tvId = null;
        target.tvAge = null;
        target.tvSoco = null;
        target.tvDesc = null;
        target.rbPrivateVideo = null;
        target.rbVideo = null;
        target.radioGroup = null;
        target.gridPrivateVideo = null;
        target.gridVideo = null;
        target.btnBack = null;
        target.btnRight = null;
        target.ivCountry = null;
        target.tvGiftNum = null;
        target.tvChat = null;
        target.btnChat = null;
        target.tvEmpty = null;
        target.emptyView = null;

        // Detaching the listeners drops the anonymous classes' references back to the activity
        // through finalTarget. This uses the binding's own view fields, so it still works after
        // the activity fields above were nulled.
        btnFollowView.setOnClickListener(null);
        btnFollowView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnRightView.setOnClickListener(null);
        btnRightView = null;
        tvGiftNumView.setOnClickListener(null);
        tvGiftNumView = null;
        btnChatView.setOnClickListener(null);
        btnChatView = null;
    }
}
