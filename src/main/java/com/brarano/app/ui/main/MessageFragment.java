/*
 * Shows the chat list and, for users who have recharged, a banner for a host supplied by the
 * auto-play queue. onCreateView binds the views, attaches the list adapter, registers as the chat
 * list manager's listener and decides the banner state. onDestroyView unregisters and drops the
 * view references. Chat list changes, profile events and becoming visible each redraw the whole
 * list. Each auto-play event fills the banner and makes a tap on it open a chat with that host.
 */
package com.brarano.app.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.AutoPlayQueue;
import com.brarano.app.logic.videogame.ChatListManager;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.adapter.MessageListAdapter;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.vikko.im.R;

import org.greenrobot.eventbus.Subscribe;

public class MessageFragment extends BaseFragment implements ChatListManager.ChatListListener {

    RecyclerView recyclerView;

    RelativeLayout rechargeView;
    CCCircleImageView rechargeHead;
    TextView rechargeName;

    /**
     * Created in onCreateView; the visibility and profile paths check it for null before use.
     */
    private MessageListAdapter messageAdapter;

    /**
     * 显示界面
     */
    @Override
    protected void notifyVisible() {
        super.notifyVisible();

        if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * event service on/off
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, view);

        // list adapter
        messageAdapter = new MessageListAdapter();
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(getActivity()));
        recyclerView.setAdapter(messageAdapter);

        // Registration here pairs with setListener(null) in onDestroyView, so list changes are
        // reported only while the view exists.
        ChatListManager.getInstance().setListener(this);

        // auto play
        updateRechargeView();
        return view;
    }

    @Override
    public void onDestroyView() {
        ChatListManager.getInstance().setListener(null);
        // updateRechargeView and showRechargeInfo test rechargeView for null, so once it is
        // cleared here, late calls return early.
        rechargeView = null;
        recyclerView = null;
        super.onDestroyView();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onRecvRechargeData(AutoPlayQueue.AutoPlayEvent event) {
        // An event with no host leaves the banner as it is.
        AnchorProfile profile = event.game;
        if (profile != null) {
            showRechargeInfo(profile);
        }
    }

    @Subscribe
    public void onVgUserInfo(UserProfileManager.ProfileEvent event) {
        // Only type 187 with result 0 redraws the list.
        if (event.getType() == 187 && event.getResult() == 0) {
            if (messageAdapter != null) {
                messageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onListChanged() {
        // The list redraws only while this fragment's activity is the current one; changes missed
        // meanwhile are redrawn by notifyVisible when the fragment is shown again.
        if (PageRouter.getInstance().isCurrentActivity(getActivity())) {
            messageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示充值主播信息（自动播放的按钮）
     */
    private void updateRechargeView() {
        if (rechargeView == null)
            return;

        AnchorProfile profile = VideoGameCallManager.getSingleton().getMyProfile();
        if (profile != null && profile.hasRecharged()) {
            AutoPlayQueue.getInstance().startPlayback();
        } else {
            rechargeView.setVisibility(View.GONE);
        }
    }

    private void showRechargeInfo(final AnchorProfile profile) {
        if (rechargeView == null || profile == null)
            return;

        // Each call overwrites the name, avatar and listener, so the banner always shows the most
        // recent host from the queue.
        rechargeView.setVisibility(View.VISIBLE);
        rechargeName.setText(profile.getNickname());
        ImageLoader.getInstance().loadAvatar(rechargeHead, profile.getAvatarUrl());
        // The listener captures this profile, so a tap opens the chat with the host shown when the
        // listener was set.
        rechargeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.openChat(profile.getUid());
            }
        });
    }
}
