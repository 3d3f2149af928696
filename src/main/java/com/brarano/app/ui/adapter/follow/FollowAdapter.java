/*
 * List adapter for UserProfile rows that inflates the same follow layout at every position and
 * wraps each inflated view in a FollowHolder.
 */
package com.brarano.app.ui.adapter.follow;

import android.view.View;

import com.brarano.app.protocol.UserProfile;
import com.brarano.app.ui.adapter.base.BaseRecyclerAdapter;
import com.vikko.im.R;

public class FollowAdapter extends BaseRecyclerAdapter<UserProfile, FollowHolder> {

    public FollowAdapter() {
        super();
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_follow;
    }

    @Override
    protected FollowHolder createViewHolder(View view, int viewType) {
        return new FollowHolder(view);
    }
}
