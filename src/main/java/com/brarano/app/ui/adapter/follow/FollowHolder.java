/*
 * Shows a UserProfile's avatar and nickname in one follow-list row, passing the avatar URL to the
 * shared ImageLoader.
 */
package com.brarano.app.ui.adapter.follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.protocol.UserProfile;
import com.brarano.app.ui.adapter.base.BaseViewHolder;
import com.brarano.app.ui.widget.rclayout.RCImageView;

public class FollowHolder extends BaseViewHolder<UserProfile> {
    View vLine;
    RCImageView ivHeader;
    TextView tvName;
    ImageView ivCall;

    public FollowHolder(View view) {
        super(view);
        bindViews(view);
    }

    @Override
    public void bind(UserProfile data, int position) {
        // A null profile or a null nickname still resets the row: the avatar load gets a null URL,
        // and the name is set to empty rather than kept from the previous user.
        String avatarUrl = null;
        String nickName = "";
        if (data != null) {
            avatarUrl = data.headerUrl;
            if (data.nickName != null) {
                nickName = data.nickName;
            }
        }
        ImageLoader.getInstance().loadImage(ivHeader, avatarUrl);
        tvName.setText(nickName);
    }
}
