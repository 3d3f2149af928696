/*
 * Turns taps on a video item into navigation and server requests, and turns EventBus events back
 * into item refreshes. Each VGVideoListener callback checks its ids, then calls PageRouter or a
 * manager singleton such as FriendManager, VideoInteractionManager or VideoGameManager2.
 * attachContext must run first: it stores the context used by the back, menu, block and share
 * actions and registers the presenter on EventBus; unregisterBus undoes the registration.
 * Relation, share, profile and comment events are narrowed to onUserInfoChanged or
 * onCountsChanged, which are empty here; VideoRecyclerPresenter overrides them to update its
 * adapter.
 */
package com.brarano.app.ui.video.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.FriendManager;
import com.brarano.app.data.GameListManager;
import com.brarano.app.data.VideoInteractionManager;
import com.brarano.app.protocol.UserProfile;
import com.brarano.app.share.ShareManager;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.VideoGameManager2;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.ChatSession;
import com.brarano.app.logic.videogame.model.VideoItem;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.dialog.DialogCallback;
import com.brarano.app.ui.dialog.DialogUtils;
import com.brarano.app.ui.video.view.VGVideoListener;
import com.brarano.app.ui.widget.PopupMenu;
import com.brarano.app.ui.widget.PopupMenuItem;
import com.brarano.app.util.DisplayUtil;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoBasePresenter implements VideoActionHandler, VGVideoListener {
    /**
     * Null until attachContext runs; the menu, block dialog, back and share actions read it.
     */
    private Context context;

    @Override
    public void onAvatarClick(String uid) {
        if (!StringUtils.isEmpty(uid)) {
            PageRouter.openUserProfile(uid);
        }
    }

    @Override
    public void onAddVideoClick() {
        String uid = MeowApp.getInstance().getLoginUid();
        if (!StringUtils.isBlank(uid)) {
            PageRouter.openAlbum(uid, "2", null);
        }
    }

    @Override
    public void onChatClick(String uid) {
        if (!StringUtils.isEmpty(uid)) {
            // Opens a chat only when UserProfileManager returns a profile for the uid; otherwise
            // the tap does nothing.
            AnchorProfile profile = UserProfileManager.getSingleton().getProfile(uid);
            if (profile != null) {
                PageRouter.openChatWithUser(ChatSession.fromProfile(profile));
            }
        }

    }

    @Override
    public void onCallClick(String uid) {
        if (!StringUtils.isEmpty(uid)) {
            PageRouter.openCallChatFrom("scan", uid, 3);
        }
    }

    @Override
    public void onBackClick() {
        // The instanceof test also rejects null, so back is forwarded only when the context is an
        // Activity.
        if (this.getContext() != null && this.getContext() instanceof Activity) {
            ((Activity)this.getContext()).onBackPressed();
        }
    }

    @Override
    public void onPriceClick() {

    }

    @Override
    public void onIntroClick() {

    }

    /**
     * onRetry and onReserved are empty here; VideoRecyclerPresenter overrides both.
     */
    @Override
    public void onRetry() {

    }

    @Override
    public void onReserved() {

    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Empty here; VideoRecyclerPresenter overrides both hooks to resume or reset the adapter's
     * current item.
     */
    public void onAttachHook() {
    }

    public void onDetachHook() {
    }

    /**
     * The isRegistered check lets this run even when attachContext was never called.
     */
    public void unregisterBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Uses the default thread mode, so unlike the handlers below it runs on the posting thread.
     * Events without a uid are dropped, and types 136 and 135 refresh that user's info.
     */
    @Subscribe
    public void onRecvRelation(FriendManager.MessageEvent event) {
        if (event.uid == null) {
            return;
        }

        if (event.getEventType() == 136 || event.getEventType() == 135) {
            onUserInfoChanged(event.uid);
        }
    }

    /**
     * Called when clicking follow button
     * @param uid userId
     */
    @Override
    public void onFollowClick(String uid) {
        if (!StringUtils.isEmpty(uid)) {
            // Toggles the follow state. A uid already followed is unfollowed. Otherwise a
            // UserProfile is built from the returned profile, or from the uid alone when none is
            // returned, and then followed.
            if (FriendManager.getSingleton().isFollowing(uid)) {
                FriendManager.getSingleton().unfollow(uid);
            } else {
                AnchorProfile profile = UserProfileManager.getSingleton().getProfile(uid);
                UserProfile userProfile = new UserProfile();
                if (profile != null) {
                    userProfile.uid = profile.getUId();
                    userProfile.nickName = profile.getNickName();
                    userProfile.headerUrl = profile.getHeadImg();
                } else {
                    userProfile.uid = uid;
                }

                FriendManager.getSingleton().follow(userProfile);
            }
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onShareEvent(ShareManager.ShareEvent event) {
        if (event == null) {
            return;
        }

        // Type 165 refreshes counts with a null video id rather than a specific one.
        if (event.getEventType() == 165) {
            this.onCountsChanged(null);
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onUserProfileMgrEvent(UserProfileManager.ProfileEvent event) {
        if (event == null) {
            return;
        }

        // Only type 81 passes, which refreshes the info shown for event.uid.
        if (event.getEventType() >= 0 && event.getEventType() == 81) {
            this.onUserInfoChanged(event.uid);
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onVideoCommentEvent(VideoInteractionManager.VideoEvent event) {
        if (event == null) {
            return;
        }

        int type = event.getEventType();

        // Types 159, 160 and 162 refresh the counts of event.videoId.
        if (type == 159 || type == 160 || type == 162) {
            this.onCountsChanged(event.videoId);
        }
    }

    /**
     * Shows the popup with the actions for a video
     * @param view
     * @param isAnchor
     * @param uid
     * @param videoId
     * @param sellerId
     */
    @Override
    public void onMoreClick(View view, boolean isAnchor, final String uid, final String videoId, final String sellerId) {
        PopupMenu popupMenu = new PopupMenu(this.getContext(), 1);
        // The anchor sees help, set-as-index and delete; everyone else sees report, block and
        // help. The switch below handles codes 0 to 4, the same numbers passed to createMenuItem.
        if (isAnchor) {
            popupMenu.addItem(this.createMenuItem(3, R.string.help,
                            R.drawable.host_more_icon_help), R.layout.action_video_game_item_vertical);
            popupMenu.addItem(this.createMenuItem(0, R.string.video_index,
                            R.drawable.video_icon_fm), R.layout.action_video_game_item_vertical);
            popupMenu.addItem(this.createMenuItem(1, R.string.delete,
                            R.drawable.video_icon_delete), R.layout.action_video_game_item_vertical);//Add delete action
        } else {
            popupMenu.addItem(this.createMenuItem(2, R.string.report,
                            R.drawable.host_more_icon_jb), R.layout.action_video_game_item_vertical);
            popupMenu.addItem(this.createMenuItem(4, R.string.block,
                            R.drawable.host_more_icon_block), R.layout.action_video_game_item_vertical);
            popupMenu.addItem(this.createMenuItem(3, R.string.help,
                            R.drawable.host_more_icon_help), R.layout.action_video_game_item_vertical);
        }

        popupMenu.setFocusable(false);
        popupMenu.setOutsideTouchable(false);
        popupMenu.setTrackWidth(DisplayUtil.dpToPx(140.0F));
        popupMenu.setScrollerBackground(R.drawable.host_choose_pop_bg);
        popupMenu.setOnItemClickListener(new PopupMenu.PopupMenuListener() {

            @Override
            public void onItemSelected(PopupMenu menu, int group, int item) {
                // Cases 0 and 1 send a VideoItem that carries only the id.
                switch(item) {
                    case 0:
                        if (!StringUtils.isEmpty(videoId)) {
                            VideoItem video = new VideoItem();
                            video.id = videoId;
                            VideoGameManager2.getSingleton().requestSetHead(video);
                        }
                        break;
                    case 1:
                        // Wraps the single id in a one-item list for requestVideosByIds, scoped to
                        // sellerId.
                        if (!StringUtils.isEmpty(videoId)) {
                            ArrayList<VideoItem> items = new ArrayList<VideoItem>();
                            VideoItem video = new VideoItem();
                            video.id = videoId;
                            items.add(video);
                            VideoGameManager2.getSingleton().requestVideosByIds(sellerId, items);
                        }

                        break;
                    case 2:
                        if (!StringUtils.isEmpty(uid)) {
                            // The report source depends on whether the attached context is a
                            // MainTabActivity.
                            String from = VideoBasePresenter.this.context instanceof MainTabActivity ? VideoGameCallManager.REPORT_SOURCE_MAIN_TAB : VideoGameCallManager.REPORT_SOURCE_OTHER;
                            PageRouter.openReportPage(uid, from, null, videoId);
                        }
                        break;
                    case 3:
                        PageRouter.openWeb(ApiUrls.HELP_URL);
                        break;
                    // This is the last case, so it needs no break.
                    case 4:
                        VideoBasePresenter.this.showBlockDialog(uid);
                }
            }
        });
        popupMenu.showAt(view);
    }

    /**
     * Icons are looked up only for positive resource ids; a zero id leaves the item without one.
     */
    private PopupMenuItem createMenuItem(int groupId, int titleId, int iconId) {
        PopupMenuItem item = new PopupMenuItem(groupId, ResourceUtils.getString(titleId), null);
        if (iconId > 0) {
            item.setIcon(ResourceUtils.getDrawable(iconId));
        }

        return item;
    }

    /**
     * Dereferences the attached context, so attachContext must have run. The callback matches
     * dialog id 0, the id given as the last argument, and then removes the uid with
     * removeFavorite.
     */
    private void showBlockDialog(final String uid) {
        DialogUtils.showConfirmDialog(this.context, new DialogCallback() {

            @Override
            public void onButtonClick(int dialogId, int button) {
                if (dialogId == 0) {
                    GameListManager.getInstance().removeFavorite(uid);
                }

            }

            @Override
            public void onCheckChanged(int dialogId, int button, int result) {
            }
        }, this.context.getString(R.string.block_dialog_content), this.context.getString(R.string.block), this.context.getString(R.string.not_now), 0);
    }

    @Override
    public void onShareClick(String uid, String id, String nickname, int age, String country, String originUrl, String thumbnailUrl) {
        // Both uid and video id are required. When no profile is returned for the uid, a minimal
        // one is built from the passed nickname, age and country; the VideoItem carries only the
        // id and the two URLs.
        if (!StringUtils.isEmpty(uid)) {
            if (!StringUtils.isEmpty(id)) {
                AnchorProfile profile = UserProfileManager.getSingleton().getProfile(uid);
                if (profile == null) {
                    profile = new AnchorProfile();
                    profile.setUId(uid);
                    profile.setNickName(nickname);
                    profile.setAge(age);
                    profile.setCountryName(country);
                }

                VideoItem video = new VideoItem();
                video.id = id;
                video.originUrl = originUrl;
                video.thumbUrl = thumbnailUrl;
                ShareManager.getInstance().share(this.getContext(), profile, video);
            }
        }
    }

    /**
     * Called When Clicking Comment Button
     * @param videoId videoId
     * @param master master
     */
    @Override
    public void onCommentClick(String videoId, String master) {
        if (!StringUtils.isEmpty(videoId) && !StringUtils.isEmpty(master)) {
            PageRouter.openVideoComment(master, videoId);
        }
    }

    /**
     * Called When Clicking like button
     * @param videoId videoId
     * @param unlike mark if unlike
     */
    @Override
    public void onVideoLike(String videoId, boolean unlike) {
        // If the video is not liked yet, it is liked whatever unlike says. If it is already liked,
        // it is unliked only when unlike is true, so a call with false on a liked video changes
        // nothing.
        if (videoId != null) {
            if (!VideoInteractionManager.getInstance().isLiked(videoId)) {
                VideoInteractionManager.getInstance().like(videoId);
            } else if (unlike) {
                VideoInteractionManager.getInstance().unlike(videoId);
            }

        }
    }

    @Override
    public void onPurchaseClick(String uid) {
        // Opens the VIP screen with the given uid; VideoRecyclerPresenter overrides this to select
        // the current item instead.
        PageRouter.openVipBuy(uid, "Private_Video");
    }

    public void onUserInfoChanged(String uid) {
    }

    public void onCountsChanged(String videoId) {
    }

    /**
     * The isRegistered check keeps a second attach from registering twice, which EventBus rejects
     * with an exception.
     */
    public void attachContext(Context context) {
        this.context = context;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
