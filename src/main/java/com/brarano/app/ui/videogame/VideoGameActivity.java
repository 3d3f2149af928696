package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.brarano.app.core.MeowApp;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.logic.videogame.RankListManager;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.dialog.VideoGameDialogs;
import com.brarano.app.ui.video.McCalledView;
import com.brarano.app.ui.video.McGameTipView;
import com.brarano.app.ui.video.McPermissionTipView;
import com.brarano.app.ui.video.McPermissionsView;
import com.brarano.app.ui.video.McRemindTipView;
import com.brarano.app.ui.video.VideoGameFragment;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.ui.widget.GiftAnimLayout;
import com.brarano.app.ui.widget.RingView;
import com.brarano.app.ui.widget.ScrollBottomScrollView;
import com.brarano.app.ui.widget.SlidMenu;
import com.brarano.app.ui.widget.TouziResultView;
import com.brarano.app.ui.widget.TouziViewOperate;
import com.brarano.app.ui.widget.viewpager.CCViewPager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.vikko.im.R;
import com.zhy.view.flowlayout.TagFlowLayout;
import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * The older game hall that came before {@link CallChatActivity}: a side menu of the user's pages
 * and a pager of host intro videos ({@link VideoGameFragment}). Calls and the in-call games have
 * moved to the call screen, so the call controls of this layout hand the user over to it. While
 * a page is shown, its video plays ({@link VideoGameEvent} type 2); leaving stops it (type 1).
 */
public class VideoGameActivity extends BaseActivity {

    SlidMenu slidmenu;
    ImageButton btnMsg;
    View msgRedDot;
    RelativeLayout layoutHeader;
    CCCircleImageView ivHeader;
    ImageView ivGender;
    TextView tvNickName;
    TextView tvIdLabel;
    TextView tvID;
    RelativeLayout layoutMasterFind;
    RelativeLayout layoutFollow;
    RelativeLayout layoutMaster;
    TextView tvLiveMasterStatus;
    RelativeLayout layoutMasterLevel;
    TextView tvMasterLevel;
    RelativeLayout layoutMasterCard;
    TextView tvProfileCard;
    RelativeLayout layoutMasterDiamond;
    TextView tvProfileDiamond;
    RelativeLayout layoutMasterTask;
    RelativeLayout layoutApplyCode;
    TextView tvApplyCode;
    RelativeLayout layoutAgent;
    TextView tvAgent;
    RelativeLayout layoutQuestion;
    RelativeLayout layoutOtherSeting;
    ImageView ivBg;
    View layoutVideoGameChat;
    View layoutVideoGameSelect;
    View layoutCalling;
    View layoutReceiveJudgeMaster;
    View layoutJudgeMaster;
    View layoutUserComment;
    McCalledView calledView;
    TextView tvHostLevel;
    FrameLayout remoteVideoViewContainer;
    FrameLayout localVideoViewContainer;
    ImageView voiceHeadBg;
    View vGameChat;
    RelativeLayout layoutCardView;
    ImageView ivCard;
    TextView tvCardNumChat;
    ImageButton ibCardAdd;
    RelativeLayout rlLayoutTime;
    ProgressBar timeView2;
    RelativeLayout rlLayoutTimeBg;
    ImageButton ibTime;
    TextView tvTimeChat;
    ImageButton ibTimeAdd;
    McRemindTipView tvAddTimeTips;
    ImageButton ivRightChat;
    TextView tvDiamondNumChat;
    RecyclerView rvChat;
    RelativeLayout layoutGaming;
    RelativeLayout layoutTouzihe;
    TouziResultView touziResultView;
    ImageView touzihe;
    ImageView ivDust;
    Button ivTouziOpen;
    ImageView ivLookAgain;
    TouziViewOperate touziOperateView;
    ImageView ivStone;
    RelativeLayout layoutGameResult;
    LinearLayout layoutBragResult;
    TouziResultView touziResultView0;
    ImageView touzihe0;
    ImageView bottomHeader0;
    CCCircleImageView civHeader0;
    TouziResultView touziResultView1;
    ImageView touzihe1;
    ImageView bottomHeader1;
    CCCircleImageView civHeader1;
    ImageView ivResult;
    RelativeLayout layoutGameQuestion;
    RelativeLayout layoutZD;
    TextView tvZD;
    Button btnZhenxinhua;
    Button btnDamaoxian;
    RelativeLayout layoutQuestions;
    TextView tvQuestionsTitle;
    RecyclerView rvQuestions;
    RelativeLayout layoutQuestionFrom;
    ImageView iv;
    TextView tvQuestionFrom;
    TextView time;
    RelativeLayout layoutJudge;
    TextView tvJudge;
    Button ivJudgeGood;
    Button ivJudgeBad;
    ImageView ivJudgeResultPic;
    TextView tvDescChat;
    LinearLayout layoutBottonsChat;
    ImageView ivMuteVideo;
    ImageView ivMuteVoice;
    LinearLayout layoutGameChoice;
    LinearLayout layoutBoast;
    LinearLayout layoutMorra;
    LinearLayout layoutDice;
    LinearLayout layoutBottomChat;
    ImageView ivPlayGameChat;
    ImageView ivRoomCardChat;
    ImageButton ibBeatutiy;
    ImageButton ibSwitchCameraChat;
    ImageButton ibCloseChat;
    ImageView ivReportChat;
    ImageView ivSettingChat;
    RelativeLayout layoutAnim;
    ImageView ivAnim;
    TextView tvAnim;
    TextView tvConnectTip;
    McGameTipView gameTipView;
    FrameLayout giftContent;
    SimpleDraweeView giftAnimView;
    RelativeLayout giftLayout;
    GiftAnimLayout giftMessageAnimView;
    RelativeLayout rlGameStart;
    TextView tvGameStartTitle;
    ImageView ivGameStartImg;
    View layoutFilter;
    CCViewPager viewpager;
    LinearLayout rlLayoutUserView;
    ImageView ivNav;
    LinearLayout layoutUserInfo;
    TextView tvSelectUserName;
    TextView tvUserCard;
    ImageButton ibUserAdd;
    View vRedDot;
    CCCircleImageView ivUserHeader;
    ImageView ivLeft;
    ImageButton ivRight;
    ImageButton ivGameSeting;
    ImageButton ivSearch;
    LinearLayout layoutButtons;
    ImageView ivBottomLeft;
    ImageView ivBottomRight;
    TextView tvBttomText;
    TextView tvOnLineStatus;
    TextView tvDesc;
    RelativeLayout rlGuide;
    ImageView ivGuide;
    TextView tvGuide;
    ImageView ivNextXz;
    McPermissionTipView mptBackgtound;
    McPermissionsView mpvPerms;
    View itemCallingHeader;
    ImageView ivCalling;
    TextView tvButtonText;
    TextView tvLevelCalling;
    ImageView ivDelayLoading;
    TextView tvDelayTip;
    TextView tvBottomSwitch;
    TextView tvErrorInfo;
    ImageView ivExpress;
    RelativeLayout rlFollow;
    TextView tvFollow;
    ImageView ivReceiveJudge;
    ImageButton ibCloseReceiveJudge;
    TextView tvTitleReceiveJudge;
    RatingBar ratingbarReceiveJudge;
    CircleImageView userHead;
    TextView userNick;
    TextView tvCommnet;
    TextView recvJudgeTime;
    TagFlowLayout hostRecvTagLayout;
    ImageView ivBgJudgeMasterHeader;
    ImageButton ibCloseJudge;
    TextView tvTitleJudge;
    RatingBar ratingbarJudge;
    TextView tvHostTagTitle;
    View vHostTagLine;
    TagFlowLayout hostTagLayout;
    TagFlowLayout hostPraiseDissLayout;
    RadioGroup praiseDissGroup;
    RadioButton radioPraise;
    RadioButton radioDiss;
    Button btnJudgeMaster;
    RelativeLayout rlJudgeFollow;
    TextView tvJudgeFollow;
    CCCircleImageView ivJudgeUserHead;
    TextView ivJudgeUserNick;
    ImageView ivUserJudge;
    ScrollBottomScrollView markScrollview;
    RelativeLayout rlRingView;
    CCCircleImageView ivUserHeadJudge;
    RingView ivUserRingView;
    TextView tvCommentCount;
    RatingBar ratingbarUserJudge;
    LinearLayout commentContent;
    ImageButton ibCloseUserJudge;

    private final List<AnchorProfile> hosts = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_game;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<AnchorProfile> items = RankListManager.getSingleton().getRankItems(1);
        if (items != null) {
            hosts.addAll(items);
        }
        viewpager.setAdapter(new HostPagerAdapter(getSupportFragmentManager()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnchorProfile host = getCurrentHost();
        if (host != null) {
            EventBus.getDefault().post(new VideoGameEvent(2, host.getVcrUrl()));
        }
    }

    @Override
    protected void onPause() {
        EventBus.getDefault().post(new VideoGameEvent(1, null));
        super.onPause();
    }

    private AnchorProfile getCurrentHost() {
        int index = viewpager.getCurrentItem();
        return index >= 0 && index < hosts.size() ? hosts.get(index) : null;
    }

    private String getCurrentUid() {
        AnchorProfile host = getCurrentHost();
        return host != null ? host.getUid() : null;
    }

    private void showHostAt(int index) {
        if (index >= 0 && index < hosts.size()) {
            viewpager.setCurrentItem(index);
        }
    }

    private void openCurrentProfile() {
        String uid = getCurrentUid();
        if (uid != null) {
            PageRouter.openUserProfile(uid);
        }
    }

    private void showMatchChoice() {
        AnchorProfile self = VideoGameCallManager.getSingleton().getCurrentUser();
        VideoGameDialogs.showGenderChoice(this, self != null ? self.getInterestCode() : 2, null);
    }

    /** The call and its games run in the call screen: a running call is resumed there. */
    private void openCallScreen() {
        PageRouter.openCallChatForPage("chat", 1);
    }

    public void gotoVideoMessage() {
        PageRouter.openPageById("video_message");
    }

    public void gotoMyProfile() {
        PageRouter.openUserProfile(MeowApp.getInstance().getLoginUid());
    }

    public void goToMasterFind() {
        PageRouter.openMainMatches();
    }

    public void gotoMyFriend() {
        PageRouter.openPageById("friends_list");
    }

    public void layoutMasterOnClick() {
        PageRouter.openAuthHost();
    }

    public void goToMasterLevel() {
        PageRouter.openPageById("video_profile_level");
    }

    public void goToMasterCard() {
        PageRouter.openCardBuy(null, "Menu");
    }

    public void goToMasterDiamond() {
        PageRouter.openPageById("my_diamond");
    }

    public void goToMasterProfile() {
        PageRouter.openProfileEdit();
    }

    public void gotoApplyCode() {
        PageRouter.openPageById("video_ex_code");
    }

    public void gotoWebview() {
        PageRouter.openDefaultWeb(2);
    }

    public void goToQuestion() {
        PageRouter.openWeb(ApiUrls.HELP_URL);
    }

    public void goToOtherSeting() {
        PageRouter.openPageById("other_setting");
    }

    public void onClickLocalVideoViewContainer() {
        openCallScreen();
    }

    public void onClickVGameChat() {
        openCallScreen();
    }

    public void ibCardViewOnClick() {
        PageRouter.openCardBuy(getCurrentUid(), "Call");
    }

    public void onClickIbTimeAdd() {
        openCallScreen();
    }

    public void onClickIvRightChat() {
        openCallScreen();
    }

    public void onClickIvTouziOpen() {
        openCallScreen();
    }

    public void onClickBtnZhenxinhua() {
        openCallScreen();
    }

    public void onClickBtnDamaoxian() {
        openCallScreen();
    }

    public void onClickIvJudgeGood() {
        openCallScreen();
    }

    public void onClickIvJudgeBad() {
        openCallScreen();
    }

    public void layoutBoastOnClick() {
        openCallScreen();
    }

    public void layoutMorraOnClick() {
        openCallScreen();
    }

    public void layoutDiceOnClick() {
        openCallScreen();
    }

    public void onClickIvRoomCardChat() {
        PageRouter.openCardBuy(getCurrentUid(), "Call");
    }

    public void onClickIbBeatutiy() {
        openCallScreen();
    }

    public void onClickIbSwitchCameraChat() {
        openCallScreen();
    }

    public void onClickIbCloseChat() {
        openCallScreen();
    }

    public void onClickivReportChat() {
        String uid = getCurrentUid();
        if (uid != null) {
            PageRouter.openReportPage(uid, VideoGameCallManager.REPORT_FROM_CALL, null, null);
        }
    }

    public void onClickIvSettingChat() {
        showMatchChoice();
    }

    public void onClickGiftOutSide() {
        openCallScreen();
    }

    public void onClickIvGameStartImg() {
        openCallScreen();
    }

    public void onClickLayoutFilter() {
        openCallScreen();
    }

    public void onClickIvNav() {
        if (slidmenu.isMenuShown()) {
            slidmenu.showMain();
        } else {
            slidmenu.showMenu();
        }
    }

    public void onClikIbUserAdd() {
        PageRouter.openCardBuy(getCurrentUid(), "Call");
    }

    public void onClickIvUserHeader() {
        openCurrentProfile();
    }

    public void onClickIvLeft() {
        showHostAt(viewpager.getCurrentItem() - 1);
    }

    public void onClickIvRight() {
        showHostAt(viewpager.getCurrentItem() + 1);
    }

    public void ivGameSetingOnClick() {
        showMatchChoice();
    }

    public void onClickIvSearch() {
        PageRouter.openPageById("video_search");
    }

    public void onClickIvBottomRight() {
        String uid = getCurrentUid();
        if (uid != null) {
            PageRouter.openCallChatDefault(uid);
        }
    }

    public void nextXiaozhu() {
        showHostAt(viewpager.getCurrentItem() + 1);
    }

    public void onClickIvCalling() {
        String uid = getCurrentUid();
        if (uid != null) {
            PageRouter.openCallChatDefault(uid);
        }
    }

    public void onClickTvBottomSwitch() {
        openCallScreen();
    }

    public void onClickRlFollow() {
        openCurrentProfile();
    }

    public void ibCloseReceiveJudgeOnClick() {
        openCallScreen();
    }

    public void onClickRlJudgeFollow() {
        openCurrentProfile();
    }

    private class HostPagerAdapter extends FragmentStatePagerAdapter {
        HostPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return VideoGameFragment.newInstance(hosts.get(position));
        }

        @Override
        public int getCount() {
            return hosts.size();
        }
    }

    /**
     * Tells the host video pages to stop their video (type 1) or to play the given URL (type 2).
     */
    public static class VideoGameEvent {
        private final int type;
        private final String value;

        public VideoGameEvent(int type, String value) {
            this.type = type;
            this.value = value;
        }

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
