/*
 * Shows another user's profile: header image, name, id, age with gender icon, signature, follow
 * state, gift total, and a grid of public or private videos. The data come from singletons
 * (UserProfileManager, VideoGameManager2, GameRecordCache and FriendManager). onCreate asks them
 * to refresh, and the screen redraws from their caches when matching EventBus events arrive and
 * again in onResume. videoType ("1" private, "2" public) is shared by the radio group, loadVideos
 * and onRecvVideoList, and decides which grid is visible. The user comes from the "uid" extra read
 * in getExtra, which onCreate's requests rely on.
 */
package com.brarano.app.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.github.mmin18.widget.RealtimeBlurView;
import com.brarano.app.data.AppUtils;
import com.brarano.app.data.FriendManager;
import com.brarano.app.data.VideoInteractionManager;
import com.brarano.app.protocol.UserProfile;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.GameRecordCache;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.VideoGameManager2;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.ChatSession;
import com.brarano.app.logic.videogame.model.VideoItem;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.util.DisplayUtil;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserProfileActivity extends BaseActivity {

    ImageView bigUserHead;
    ImageButton btnBack;
    ImageButton btnRight;
    CircleImageView userHead;
    TextView tvNickname;
    ImageView ivCountry;
    TextView tvId;
    TextView tvAge;
    TextView tvDesc;
    TextView tvFollow;
    RelativeLayout btnFollow;
    TextView tvChat;
    RelativeLayout btnChat;
    TextView tvSoco;
    RadioGroup radioGroup;
    RadioButton rbPrivateVideo;
    RadioButton rbVideo;
    GridLayout gridVideo;
    GridLayout gridPrivateVideo;
    View emptyView;
    TextView tvEmpty;
    TextView tvGiftNum;
    /**
     * Stays null when the intent has no extras, and it is then passed as is to every manager call.
     */
    private String userId;
    /**
     * Starts as "2", so loadVideos fills the public grid until the private tab is chosen.
     */
    private String videoType = "2";

    @Override
    protected void getExtra() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userId = bundle.getString("uid");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_profile_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The profile is fetched only when nothing is cached. onResume draws from the cache, and a
        // later ProfileEvent of type 81 redraws it.
        if (UserProfileManager.getSingleton().getProfile(userId) == null) {
            UserProfileManager.getSingleton().refreshProfile(userId);
        }
        // Only the public list is requested at start. The private list is requested each time its
        // tab is selected.
        VideoGameManager2.getSingleton().refreshVideoList(userId, "2", "1");
        GameRecordCache.getSingleton().requestRecords(userId);
        // The follow label starts from FriendManager's liked state, and onRecvRelation keeps it
        // current.
        updateFollowButton(FriendManager.getSingleton().isLikedUser(userId));
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_private_video:
                        // The refresh is asynchronous. loadVideos just below shows what is cached
                        // now, and onRecvVideoList redraws when the new list lands.
                        VideoGameManager2.getSingleton().refreshVideoList(userId, "1", "1");
                        videoType = "1";
                        gridPrivateVideo.setVisibility(View.VISIBLE);
                        gridVideo.setVisibility(View.GONE);
                        break;
                    case R.id.rb_video:
                        videoType = "2";
                        gridPrivateVideo.setVisibility(View.GONE);
                        gridVideo.setVisibility(View.VISIBLE);
                        break;
                }
                // Runs after videoType has been set in either case, because loadVideos picks the
                // grid from it.
                loadVideos();
            }
        });
    }

    private void loadVideos() {
        // The cached list may be null or empty. showVideoGrid then shows the empty view instead of
        // tiles.
        ArrayList<VideoItem> videos = VideoGameManager2.getSingleton().getCachedVideos(userId, videoType, "1");
        if (videoType.equals("1")) {
            showVideoGrid(gridPrivateVideo, videos, true);

        } else if (videoType.equals("2")) {
            showVideoGrid(gridVideo, videos, false);
        }
    }

    @Subscribe
    public void onRecvUserInfo(UserProfileManager.ProfileEvent event) {
        // Only type 81 triggers a redraw, and the redraw reads the cache for this screen's userId
        // rather than anything in the event.
        if (event.getEventType() == 81)
            refreshProfile();
    }

    @Subscribe
    public void onRecvVideoList(VideoGameManager2.VideoResult event) {
        // Only type 178 is handled. The list is read from the cache using the event's own type,
        // not the selected tab.
        if (event.getEventType() == 178) {
            ArrayList<VideoItem> videos = VideoGameManager2.getSingleton().getCachedVideos(userId, event.type, "1");
            if (event.type.equals("1")) {
                // Both grids are refilled whenever their list arrives, but visibility changes only
                // when the list matches the selected tab. So a late public result does not hide
                // the private grid.
                if (videoType.equals(event.type)) {
                    gridPrivateVideo.setVisibility(View.VISIBLE);
                    gridVideo.setVisibility(View.GONE);
                }
                showVideoGrid(gridPrivateVideo, videos, true);
            } else if (event.type.equals("2")) {
                if (videoType.equals(event.type)) {
                    gridPrivateVideo.setVisibility(View.GONE);
                    gridVideo.setVisibility(View.VISIBLE);
                }
                showVideoGrid(gridVideo, videos, false);
            }
        }
    }

    @Subscribe
    public void onRecvRelation(FriendManager.MessageEvent event) {
        // Type 136 carries a uid and a liked flag and is applied only when it concerns this user.
        // Type 135 re-reads the state from FriendManager instead.
        if (event.getOpType() == 136) {
            if (event.uid.equals(userId)) {
                updateFollowButton(event.liked);
            }
        } else if (event.getOpType() == 135) {
            updateFollowButton(FriendManager.getSingleton().isLikedUser(userId));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the profile and the current tab from cache each time the screen returns to the
        // foreground.
        refreshProfile();
        loadVideos();
    }

    private void refreshGiftNum() {
        if (tvGiftNum != null) {
            // String concatenation turns the total into text for setText.
            String totalScore = "" + GameRecordCache.getSingleton().getTotalScore(userId);
            tvGiftNum.setText(totalScore);
        }
    }

    private void refreshProfile() {
        // The follow button stays visible when no profile is cached, because followState keeps its
        // default of false.
        boolean followState = false;
        AnchorProfile anchorProfile = UserProfileManager.getSingleton().getProfile(userId);
        if (anchorProfile != null) {
            followState = anchorProfile.isFollowed();
            // The same head image feeds both the large header, through ImageLoader, and the round
            // avatar, through Glide.
            ImageLoader.getInstance().loadImage(bigUserHead, anchorProfile.getHeadImg());
            Glide.with(this).load(anchorProfile.getHeadImg()).into(userHead);
            tvNickname.setText(anchorProfile.getNickName());
            tvId.setText("ID:" + anchorProfile.getUId());
            tvAge.setText(anchorProfile.getAge() + "");
            // An empty signature gets a placeholder that depends on whether the identity is
            // verified. Otherwise the signature itself is shown.
            if (StringUtils.isEmpty(anchorProfile.getSignature()))
                if (anchorProfile.isIdentityVerified())
                    tvDesc.setText(getString(R.string.signature_empty));
                else
                    tvDesc.setText(R.string.unhost_signature_empty);
            else
                tvDesc.setText(anchorProfile.getSignature());
            tvSoco.setText(anchorProfile.getSocoNum());
            // Gender 0 gets the woman icon and 1 the man icon. Any other value leaves tvAge's icon
            // and background unchanged.
            if (anchorProfile.getGender() == 0) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_profile_woman);
                // setCompoundDrawables draws nothing unless bounds are set, so they are taken from
                // the drawable's intrinsic size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
                tvAge.setCompoundDrawables(drawable, null, null, null);
                tvAge.setBackgroundResource(R.drawable.bg_profile_gender);
            } else if (anchorProfile.getGender() == 1) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_profile_man);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
                tvAge.setCompoundDrawables(drawable, null, null, null);
                tvAge.setBackgroundResource(R.drawable.bg_profile_gender);
            }
            int countryId = anchorProfile.getCountryFlagId();
            ImageLoader.getInstance().loadIntoView(ivCountry, null, countryId);
        }
        ivCountry.setVisibility(AppUtils.isNotificationEnabled() ? View.VISIBLE : View.GONE);
        tvSoco.setVisibility(AppUtils.isNotificationEnabled() ? View.VISIBLE : View.GONE);
        tvSoco.setVisibility(View.GONE);

        if (followState)
            btnFollow.setVisibility(View.GONE);
        else
            btnFollow.setVisibility(View.VISIBLE);

        // The gift total comes from GameRecordCache, so it is refreshed even when no profile is
        // cached.
        refreshGiftNum();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_follow:
                boolean followState = FriendManager.getSingleton().isLikedUser(userId);
                if (followState) {
                    FriendManager.getSingleton().fetchUserInfo(userId);
                } else {
                    // Builds a UserProfile from the cached profile when there is one, or from just
                    // the uid otherwise, and hands it to FriendManager.
                    AnchorProfile anchorProfile = UserProfileManager.getSingleton().getProfile(userId);
                    UserProfile userProfile = new UserProfile();
                    if (anchorProfile != null) {
                        userProfile.uid = anchorProfile.getUId();
                        userProfile.nickName = anchorProfile.getNickName();
                        userProfile.headerUrl = anchorProfile.getHeadImg();
                    } else {
                        userProfile.uid = userId;
                    }
                    FriendManager.getSingleton().setCurrentUser(userProfile);
                }
                break;
            case R.id.btn_chat:
                // Chat opens only when a profile is cached. Otherwise the click does nothing.
                AnchorProfile anchorProfile = UserProfileManager.getSingleton().getProfile(userId);
                if (anchorProfile != null) {
                    PageRouter.openChatWithUser(ChatSession.fromProfile(anchorProfile));
                }
                break;
            case R.id.tv_gift_num:
                PageRouter.getInstance().openGiftReceived(userId);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVGRecvListMgrEvent(GameRecordCache.CacheUpdateEvent event) {
        // Null events and any type other than 151 are ignored. This subscriber is delivered on the
        // main thread.
        if (event == null || event.getEventType() != 151)
            return;
        // Updates for other users are skipped, so only this user's total is redrawn.
        if (userId != null && event.uid != null && event.uid.equals(userId))
            refreshGiftNum();
    }

    /**
     * 用户更新用户的关注状态
     */
    private void updateFollowButton(boolean isLiked) {
        if (isLiked) {
            tvFollow.setText(ResourceUtils.getString(R.string.followed));
            tvFollow.setTextColor(ResourceUtils.getColor(R.color.font_color_1));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_follow_s);
            // The bounds start at x=6, so a drawable with a minimum width of 40 is drawn 34 px
            // wide, shifted 6 px right.
            drawable.setBounds(6, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFollow.setCompoundDrawables(drawable, null, null, null);
            btnFollow.setBackgroundResource(R.drawable.bg_corner_follow_bg);
        } else {
            tvFollow.setText(ResourceUtils.getString(R.string.follow));
            tvFollow.setTextColor(ResourceUtils.getColor(R.color.font_color_1));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_follow_n);
            drawable.setBounds(6, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFollow.setCompoundDrawables(drawable, null, null, null);
            btnFollow.setBackgroundResource(R.drawable.bg_corner_follow_bg);
        }
    }

    private void showVideoGrid(GridLayout grid, ArrayList<VideoItem> videos, boolean isPrivate) {
        // With no videos, the empty view gets tab-specific text and the method returns before
        // building any tiles.
        if (videos == null || videos.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            if (isPrivate) {
                tvEmpty.setText(R.string.no_private_video_yet);
            } else {
                tvEmpty.setText(R.string.no_video_clip_yet);

            }
            return;
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // Old tiles are removed before the rebuild, so repeated calls do not duplicate them.
        grid.removeAllViews();
        int screenWidth = DisplayUtil.getScreenWidth(this);
        // Each tile is square at half the screen width. A 1080 px wide screen gives 540 by 540
        // tiles.
        int width = screenWidth / 2;
        int length = width;
        for (int i = 0; i < videos.size(); i++) {
            VideoItem videoItem = videos.get(i);
            // The loop index is copied into a final local so the click listener can pass it on as
            // the start position.
            final int position = i;
            View mView = getLayoutInflater().inflate(R.layout.private_video_item, null);
            LinearLayout praiseLayout = mView.findViewById(R.id.praise_layout);
            TextView tvPraise = mView.findViewById(R.id.tv_parise);
            ImageView ivParise = mView.findViewById(R.id.iv_parise);
            ImageView ibPlay = mView.findViewById(R.id.ibPlay);
            ImageView ivVideoThumb = mView.findViewById(R.id.ivVideoThumb);
            RealtimeBlurView ivMask = mView.findViewById(R.id.ivMask);
            if (isPrivate) {
                // A private tile is blurred unless the viewer has an active VIP or has bought that
                // video. Public tiles are never blurred.
                AnchorProfile currentUser = VideoGameCallManager.getSingleton().getCurrentUser();
                if (currentUser != null && currentUser.isVipActive()) {
                    ivMask.setVisibility(View.GONE);
                } else {
                    ivMask.setVisibility(videoItem.isBought() ? View.GONE : View.VISIBLE);
                }
            } else {
                ivMask.setVisibility(View.GONE);
            }

            // Like counts are shown and filled only for public videos.
            if (isPrivate) {
                praiseLayout.setVisibility(View.GONE);
            } else {
                praiseLayout.setVisibility(View.VISIBLE);
            }

            ImageLoader.getInstance().loadImage(ivVideoThumb, videoItem.thumbUrl);
            if (!isPrivate) {
                tvPraise.setText(VideoInteractionManager.getInstance().getLikeCountText(videoItem));
            }
            praiseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Private and public videos open through different routes, each starting at
                    // the tapped index for this user.
                    if (isPrivate) {
                        // 私密视频
                        PageRouter.openShortVideoOfType(userId, "" + position, "1", false);
                    } else {
                        // 小视频
                        PageRouter.openShortVideoGroup(userId, position + "", true, "1");
                    }
                }
            });
            // Every tile gets the same square size computed above.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(length, length);
            mView.setLayoutParams(layoutParams);
            grid.addView(mView);
        }
    }

}
