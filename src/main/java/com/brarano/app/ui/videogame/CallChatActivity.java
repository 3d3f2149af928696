/*
 * Runs a one-to-one video call screen: browsing a host's profile, dialing out, ringing on an
 * incoming call, the live chat with gifts, text messages, small games and countdowns, and the
 * rating sheets after a call. The string field chatState holds the screen state, and changeState
 * routes each value to an enter* method that shows or hides layouts. Most changes arrive as
 * EventBus events from VideoGameCallManager, UserProfileManager, GiftManager and the others.
 * Handlers read the shared singleton state (current host, self, call data) rather than the event
 * payload alone. LiveRoomManager owns the audio and video channel: this activity joins and leaves
 * rooms and hands over its containers through the LiveRoomViews methods. A small Handler drives
 * two one-second countdowns, one for a pending gift request and one that clears incoming text
 * messages.
 */
package com.brarano.app.ui.videogame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.log.ULog;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.AccountManager;
import com.brarano.app.data.BlacklistManager;
import com.brarano.app.data.BlockManager;
import com.brarano.app.data.CallAlertManager;
import com.brarano.app.data.FileUploader;
import com.brarano.app.data.FriendManager;
import com.brarano.app.data.PaymentManager;
import com.brarano.app.data.PermissionHelper;
import com.brarano.app.liveroom.LiveRoomManager;
import com.brarano.app.liveroom.LiveRoomViews;
import com.brarano.app.protocol.UserProfile;
import com.brarano.app.net.message.CallProtocol;
import com.brarano.app.net.message.TruthGameState;
import com.brarano.app.share.ShareManager;
import com.brarano.app.translate.Translator;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.GameEventReporter;
import com.brarano.app.logic.videogame.GiftManager;
import com.brarano.app.logic.videogame.PrivateChatManager;
import com.brarano.app.logic.videogame.RankListManager;
import com.brarano.app.logic.videogame.ReportManager;
import com.brarano.app.logic.videogame.UserLanguageManager;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.VideoTagManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.GiftInfo;
import com.brarano.app.logic.videogame.model.RechargeProduct;
import com.brarano.app.logic.videogame.model.ReviewRecord;
import com.brarano.app.logic.videogame.model.Tag;
import com.brarano.app.logic.videogame.model.TypedTagCategory;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.cardpay.VideoCardPayFragment;
import com.brarano.app.ui.dialog.CommonHintDialog;
import com.brarano.app.ui.dialog.DialogCallback;
import com.brarano.app.ui.dialog.DialogCallback2;
import com.brarano.app.ui.dialog.DialogUtils;
import com.brarano.app.ui.dialog.VideoGameDialogs;
import com.brarano.app.ui.dialog.VideoGameResultDialog;
import com.brarano.app.ui.event.FlagHolder;
import com.brarano.app.ui.event.PlainModel;
import com.brarano.app.ui.gift.GiftFragment;
import com.brarano.app.ui.video.McAutoRemindTipView;
import com.brarano.app.ui.video.McCalledView;
import com.brarano.app.ui.video.McGameTipView;
import com.brarano.app.ui.video.McNewPermissonView;
import com.brarano.app.ui.video.McPermissionTipView;
import com.brarano.app.ui.video.McPermissionsView;
import com.brarano.app.ui.video.McRemindTipView;
import com.brarano.app.ui.video.UserProfileFragment;
import com.brarano.app.ui.video.purchase.VipPurchaseFragment;
import com.brarano.app.ui.video.purchase.VipPurchaseListener;
import com.brarano.app.ui.video.view.GiftNewAnimButton;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.ui.widget.DotAnimalTextView;
import com.brarano.app.ui.widget.GiftAnimLayout;
import com.brarano.app.ui.widget.PopupMenu;
import com.brarano.app.ui.widget.PopupMenuItem;
import com.brarano.app.ui.widget.RingView;
import com.brarano.app.ui.widget.ScrollBottomScrollView;
import com.brarano.app.ui.widget.TouziResultView;
import com.brarano.app.ui.widget.TouziViewOperate;
import com.brarano.app.ui.widget.viewpager.CCViewPager;
import com.brarano.app.util.AppStatus;
import com.brarano.app.util.ArrayUtils;
import com.brarano.app.util.AsyncRunner;
import com.brarano.app.util.DateUtils;
import com.brarano.app.util.DisplayUtil;
import com.brarano.app.util.FragmentUtils;
import com.brarano.app.util.ListUtil;
import com.brarano.app.util.NumberFormatUtils;
import com.brarano.app.util.RandomPicker;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils;
import com.brarano.app.util.EventCallback;
import com.brarano.app.util.picker.MediaPicker;
import com.skyfishjy.library.RippleBackground;
import com.vikko.im.R;
import com.yy.mobile.rollingtextview.RollingTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import android.animation.ObjectAnimator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallChatActivity extends BaseActivity implements LiveRoomViews, VipPurchaseListener {
    /**
     * Id of the previous gift received in STATE_GIFT. A repeat of the same id raises giftCombo,
     * and any other id resets it to 1; resetGiftState clears it between calls.
     */
    String lastGiftId;
    /**
     * Holds the match exit or quit dialog; dismissHintDialog closes an open one before a new one
     * is assigned, so at most one is tracked.
     */
    private CommonHintDialog hintDialog;
    /**
     * Built on the first showInputBar together with its button listeners; later calls only show
     * the same popup again.
     */
    private PopupWindow inputPopup;
    private View inputBarView;
    /**
     * Seeded from Translator at the end of onCreate and flipped by the translate button in the
     * input bar. When true and the target's language is not native, outgoing text is sent only
     * after translation returns in onRecvTranslate.
     */
    private boolean translateEnabled;
    /**
     * Seconds left on an incoming gift request. Set from the request's timer, counted down by
     * handler message 0 and zeroed by message 1.
     */
    int giftTimer;
    /**
     * Null whenever the gift panel is hidden, because hideGiftPanel drops it; showGiftFragment
     * then builds a new one or retargets the existing one.
     */
    private GiftFragment giftFragment;
    /**
     * Created lazily on the first showCardPanel with the uid of the profile focused at that
     * moment, then reused for every later show.
     */
    private VideoCardPayFragment cardFragment;
    /**
     * Created lazily by showVipPanel and reused; hideVipPanel reads its virtual-call flag only
     * while vip_content is visible, which follows a showVipPanel call.
     */
    private VipPurchaseFragment vipFragment;
    private GamePagerAdapter pagerAdapter;
    TextView callTimeText;
    TextView callUserNameText;
    ImageView countryFlag;
    DotAnimalTextView waitDestText;
    CCCircleImageView headerWaitView;
    /**
     * User id from the "user_id" extra. enterScanState selects that host once and clears it;
     * outgoing call results, call end and nextXiaozhu also clear it.
     */
    String pendingUserId;
    ImageView bottomHeader0;
    ImageView bottomHeader1;
    ImageView btnAskGift;
    Button btnDamaoxian;
    Button btnJudgeMaster;
    Button btnZhenxinhua;
    ImageView btn_buy_subscribe_vip;
    TextView btn_send;
    /**
     * Game record list under the video; playDice and playStone set its game type to 4 or 5 before
     * refreshing it.
     */
    DiceHistoryAdapter chatAdapter;
    McCalledView calledView;
    FrameLayout cardContent;
    CCCircleImageView civHeader0;
    CCCircleImageView civHeader1;
    LinearLayout commentContent;
    FrameLayout fakeVideoView;
    McGameTipView gameTipView;
    SimpleDraweeView giftAnimView;
    FrameLayout giftContent;
    RelativeLayout giftLayout;
    GiftAnimLayout giftMessageAnimView;
    TagFlowLayout hostPraiseDissLayout;
    TagFlowLayout hostRecvTagLayout;
    TagFlowLayout hostTagLayout;
    ImageButton ibBeatutiy;
    ImageView ibBlur;
    ImageButton ibCardAdd;
    ImageView ibCloseChat;
    ImageButton ibCloseJudge;
    ImageButton ibCloseReceiveJudge;
    ImageButton ibCloseUserJudge;
    ImageButton ibSwitchCameraChat;
    ImageButton ibTime;
    ImageButton ibTimeAdd;
    View itemCallingHeader;
    ImageView iv;
    ImageView ivAnim;
    ImageView ivBg;
    ImageView ivBgJudgeMasterHeader;
    ImageView ivBlurBg;
    ImageView ivBottomLeft;
    TextView ivBottomRight;
    ImageView ivCalling;
    ImageView ivCard;
    ImageView ivDelayLoading;
    ImageView ivDust;
    ImageView ivExpress;
    ImageView ivGameStartImg;
    ImageView ivGuide;
    Button ivJudgeBad;
    Button ivJudgeGood;
    ImageView ivJudgeResultPic;
    CCCircleImageView ivJudgeUserHead;
    TextView ivJudgeUserNick;
    ImageView ivLeft;
    ImageView ivLookAgain;
    ImageView ivMatchExit;
    ImageView ivMatchQuit;
    ImageView ivMuteVideo;
    ImageView ivMuteVoice;
    ImageView ivNextXz;
    ImageView ivPlayGameChat;
    ImageView ivReceiveJudge;
    ImageView ivReportChat;
    ImageView ivResult;
    ImageButton ivRight;
    ImageButton ivRightChat;
    GiftNewAnimButton ivRoomCardChat;
    ImageView ivSettingChat;
    ImageView ivStone;
    ImageView ivSwitchCamera;
    ImageView ivTextChat;
    Button ivTouziOpen;
    CCCircleImageView ivUserHeadJudge;
    ImageView ivUserJudge;
    RingView ivUserRingView;
    ImageView iv_ask_gift_image;
    RelativeLayout layoutAnim;
    LinearLayout layoutBoast;
    LinearLayout layoutBottomChat;
    LinearLayout layoutBottonsChat;
    LinearLayout layoutBragResult;
    LinearLayout layoutButtons;
    View layoutCalling;
    RelativeLayout layoutCardView;
    RelativeLayout layoutDiamondAnimView;
    LinearLayout layoutDice;
    View layoutFilter;
    LinearLayout layoutGameChoice;
    RelativeLayout layoutGameQuestion;
    RelativeLayout layoutGameResult;
    RelativeLayout layoutGaming;
    RelativeLayout layoutJudge;
    View layoutJudgeMaster;
    LinearLayout layoutMorra;
    RelativeLayout layoutQuestionFrom;
    RelativeLayout layoutQuestions;
    View layoutReceiveJudgeMaster;
    RelativeLayout layoutTouzihe;
    View layoutUserComment;
    View layoutVideoGameChat;
    View layoutVideoGameSelect;
    RelativeLayout layoutZD;
    LinearLayout llSetting;
    RelativeLayout ll_ask_gift_send_layout;
    FrameLayout localVideoViewContainer;
    ScrollBottomScrollView markScrollview;
    McNewPermissonView mnpvView;
    McPermissionTipView mptBackgtound;
    McPermissionsView mpvPerms;
    /**
     * Incoming text messages during a call; the handler clears it once messageCountdown runs out
     * after 20 seconds without a new message.
     */
    VideoTextChatMessageAdapter textChatAdapter;
    CustomLinearLayoutManager textChatLayoutManager;
    /**
     * Path of the most recent upload; onFileUploadEvent sends an image message only for a result
     * whose path equals it.
     */
    private String pendingFilePath;
    RadioGroup praiseDissGroup;
    RadioButton radioDiss;
    RadioButton radioPraise;
    RatingBar ratingbarJudge;
    RatingBar ratingbarReceiveJudge;
    RatingBar ratingbarUserJudge;
    RippleBackground rbMatch;
    LinearLayout recommend_host_layout;
    LinearLayout recommend_host_list;
    TextView recvJudgeTime;
    RecyclerView recyclerViewTextMsg;
    FrameLayout remoteVideoViewContainer;
    RelativeLayout rlChat;
    RelativeLayout rlFollow;
    RelativeLayout rlGameStart;
    RelativeLayout rlGuide;
    RelativeLayout rlJudgeFollow;
    RelativeLayout rlLayoutTime;
    RelativeLayout rlLayoutTimeBg;
    RelativeLayout rlMatch;
    RelativeLayout rlRingView;
    RecyclerView rvChat;
    RecyclerView rvQuestions;
    TextView time;
    ProgressBar timeView2;
    TouziViewOperate touziOperateView;
    TouziResultView touziResultView;
    TouziResultView touziResultView0;
    TouziResultView touziResultView1;
    ImageView touzihe;
    ImageView touzihe0;
    ImageView touzihe1;
    McAutoRemindTipView tvAddTimeAutoTips;
    McRemindTipView tvAddTimeTips;
    TextView tvAnim;
    TextView tvBottomSwitch;
    TextView tvBttomText;
    TextView tvButtonText;
    RollingTextView tvCardNumChat;
    TextView tvChooseGiftTips;
    TextView tvCommentCount;
    TextView tvCommnet;
    TextView tvConnectTip;
    TextView tvDelayTip;
    TextView tvDesc;
    TextView tvDescChat;
    TextView tvDiamondAdd;
    TextView tvErrorInfo;
    TextView tvFollow;
    TextView tvGameStartTitle;
    TextView tvGuide;
    TextView tvHostLevel;
    TextView tvHostTagTitle;
    TextView tvJudge;
    TextView tvJudgeFollow;
    TextView tvLevelCalling;
    TextView tvOnLineStatus;
    TextView tvQuestionFrom;
    TextView tvQuestionsTitle;
    TextView tvTimeChat;
    TextView tvTitleJudge;
    TextView tvTitleReceiveJudge;
    TextView tvZD;
    /**
     * Post-call summary dialog shown on the host side; dismissResultDialog closes it and always
     * nulls the field.
     */
    VideoGameResultDialog resultDialog;
    CircleImageView userHead;
    TextView userNick;
    /**
     * Parsed from the "callFromType" extra and passed to VideoGameCallManager.call on every
     * outgoing call.
     */
    private int callFromType;
    View vGameChat;
    View vHostTagLine;
    CCViewPager viewpager;
    FrameLayout vip_content;
    ImageView voiceHeadBg;
    /**
     * Starts at "init". Besides changeState, handleExtras overwrites it from the "type" extra, and
     * enterInitState, enterReceiveJudgeState and enterSendCallState set "scan" directly without
     * running enterScanState.
     */
    String chatState = "init";
    private PopupMenu chatMenu = null;
    /**
     * Set before the media picker opens so the next onResume returns early instead of refreshing
     * profiles and re-running the state.
     */
    boolean skipNextResume = false;
    /**
     * Uid whose profile was requested from UserProfileManager; when profile command 81 arrives,
     * the cached profile for this uid becomes the focused host.
     */
    private String currentUserId = null;
    /**
     * The profile returned by getProfileAt, and so by getCurrentProfile, throughout the activity.
     */
    private AnchorProfile focusedHost = null;
    // 1 = praise, 0 = diss
    private int judgePraise = 1;
    /**
     * Tags picked in the praise or diss group of the rating sheet; cleared when the sheet opens
     * and rebuilt from the selected positions on every selection change.
     */
    private ArrayList<Tag> praiseDissTags = new ArrayList<>();
    /**
     * Tags picked from the host's own tag list on the rating sheet, rebuilt the same way as
     * praiseDissTags.
     */
    private ArrayList<Tag> hostJudgeTags = new ArrayList<>();
    /**
     * Combo count shown with a received gift; starts at 1 and grows while the same gift id
     * repeats.
     */
    int giftCombo = 1;
    /**
     * Gift request waiting for the user to send it; cleared on send or when the handler's
     * countdown expires.
     */
    private TruthGameState pendingGift = null;
    /**
     * Seconds until received text messages are cleared; reset to 20 by each new message and
     * decremented by handler message 2.
     */
    int messageCountdown = 20;
    /**
     * Holds the activity only until onDestroy calls release, after which queued messages do
     * nothing.
     */
    private CallChatHandler handler = new CallChatHandler(this);
    private PopupMenu topMenu = null;
    /**
     * 1 after entering "inOrder", back to 0 on command 130; updateOrderState re-runs the current
     * state only when the value changes.
     */
    private int orderState = 0;
    /**
     * Page the pager last selected, compared with lastPage when scrolling settles to tell a
     * forward swipe from a backward one.
     */
    private int currentPage = 0;
    private int lastPage = 0;
    /**
     * Index into RankListManager's host list, kept in range by nextHost and previousHost with
     * wrap-around; may be preset from the "index" extra.
     */
    private int currentIndex = 0;
    /**
     * Calling ticks since showDelayLoading; once it passes getDelaySeconds, onCallingTick swaps
     * the spinner for the call button.
     */
    private int delayTicks = 0;

    /**
     * A tap on the automatic low-balance tip opens the card purchase panel.
     */
    private void setupAutoTipListener() {
        tvAddTimeAutoTips.setListener(new McAutoRemindTipView.OnRemindClickListener() {
            @Override
            public void onRemindOneClick() {
                showCardPanel();
            }
        });
    }

    /**
     * Swaps the call button for the delay spinner and tip, then starts the spinner drawable, which
     * must be Animatable or the cast fails. Resetting delayTicks makes onCallingTick count the
     * delay from zero; setCallingVisible calls this each time.
     */
    private void showDelayLoading() {
        ivCalling.setVisibility(View.INVISIBLE);
        tvButtonText.setVisibility(View.INVISIBLE);
        ivDelayLoading.setVisibility(View.VISIBLE);
        tvDelayTip.setVisibility(View.VISIBLE);
        ((Animatable) ivDelayLoading.getDrawable()).start();
        delayTicks = 0;
    }

    /**
     * Shows the ringing view for an incoming call. Any previous result dialog is closed first. A
     * null call data counts as neither a match call nor a virtual call.
     */
    private void showCalledView() {
        layoutReceiveJudgeMaster.setVisibility(View.GONE);
        dismissResultDialog();
        AnchorProfile host = VideoGameCallManager.getSingleton().getCurrentHost();
        VideoGameCallManager.CallInfo callInfo = VideoGameCallManager.getSingleton().getCallInfo();
        CallProtocol.CallData callData = VideoGameCallManager.getSingleton().getCallData();
        boolean isVirtual = false;
        boolean matchTruthCall;
        boolean virtualCall;
        if (callData != null) {
            matchTruthCall = callData.isMatchTruthCall();
            virtualCall = callData.isVirtalCall();
        } else {
            matchTruthCall = false;
            virtualCall = false;
        }
        if (virtualCall) {
            isVirtual = true;
        }
        // A virtual call that arrives while the VIP panel is open is not shown as ringing, so the
        // purchase flow is not covered.
        if (isVirtual && vip_content.getVisibility() == View.VISIBLE) {
            return;
        }
        calledView.showCall(host, callInfo, matchTruthCall);
        calledView.setVirtualCall(isVirtual);
        // Effectively final copy for the accept listener below.
        final boolean acceptVirtual = isVirtual;
        calledView.setListener(new McCalledView.OnCallActionListener() {
            @Override
            public void onActionClick() {
                if (acceptVirtual) {
                    acceptVirtualCall();
                    return;
                }
                // Host and call data are read again at tap time, so accepting uses the current
                // call; if either is gone the tap does nothing.
                CallProtocol.CallData currentCallData = VideoGameCallManager.getSingleton().getCallData();
                AnchorProfile caller = VideoGameCallManager.getSingleton().getCurrentHost();
                if (caller != null && currentCallData != null) {
                    PageRouter.logEvent(CallChatActivity.this, "Host_Accepted");
                    GameEventReporter.getInstance().reportAccept(CallChatActivity.this, caller.getUid(),
                            currentCallData.getGameId());
                    CallAlertManager.getSingleton().dismiss();
                    VideoGameCallManager.getSingleton().acceptCall(caller.getUid(), currentCallData.getGameId(), "0");
                }
            }
        });
        // Real calls join the game's room as soon as the ringing view shows, before the user
        // accepts; virtual calls join nothing.
        if (callData != null && !isVirtual) {
            joinCalledRoom(callData.getGameId());
        }
    }

    /**
     * Closes the gift panel first so only one bottom sheet is open, then adds the card fragment to
     * card_content.
     */
    private void showCardPanel() {
        hideGiftPanel();
        if (cardFragment == null) {
            cardFragment = VideoCardPayFragment.newInstance(
                    getCurrentProfile() != null ? getCurrentProfile().getUid() : null, "0");
        }
        FragmentUtils.show(getSupportFragmentManager(), R.id.card_content, cardFragment);
        cardContent.setVisibility(View.VISIBLE);
    }

    /**
     * Same gift fragment as showGiftPanel but with broadcast set, which also shows the choose-gift
     * hint; a missing host gives a null uid.
     */
    private void showAskGiftPanel() {
        AnchorProfile host = VideoGameCallManager.getSingleton().getCurrentHost();
        showGiftFragment(host == null ? null : host.getUid(), false, true);
    }

    private void showGiftPanel() {
        AnchorProfile host = VideoGameCallManager.getSingleton().getCurrentHost();
        showGiftFragment(host == null ? null : host.getUid(), false, false);
    }

    /**
     * Shows the text input bar at the bottom. The popup and its three listeners are built only on
     * the first call; they capture the views of the one inflated bar, so later calls reuse them.
     */
    private void showInputBar() {
        View parent = findViewById(R.id.root);
        if (inputBarView == null) {
            inputBarView = getLayoutInflater().inflate(R.layout.video_game_input_bar, null);
        }
        TextView sendmsg = (TextView) inputBarView.findViewById(R.id.sendmsg);
        final EditText inputmsg = (EditText) inputBarView.findViewById(R.id.inputmsg);
        final ImageView translate = (ImageView) inputBarView.findViewById(R.id.btnTranslate);
        if (inputPopup == null) {
            inputPopup = new PopupWindow(inputBarView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // -1 is opaque white as an ARGB colour.
            inputPopup.setBackgroundDrawable(new ColorDrawable(-1));
            // 16 is SOFT_INPUT_ADJUST_RESIZE, so the window resizes above the keyboard.
            inputPopup.setSoftInputMode(16);
            sendmsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = inputmsg.getText().toString();
                    if (StringUtils.isEmpty(text)) {
                        return;
                    }
                    // In the translate path nothing is sent here: Translator reports back with a
                    // TranslateMessage whose source is "2", and onRecvTranslate sends both the
                    // original and translated text.
                    if (translateEnabled && !Translator.getInstance().isNativeLanguage(getTargetUid())) {
                        Translator.getInstance().translate(UserLanguageManager.getInstance().getLanguage(getTargetUid()),
                                text, true, "2");
                    } else {
                        VideoGameCallManager.getSingleton().sendTextMessage(text, null);
                    }
                    // The field is cleared and the popup closed on both paths, which also hides
                    // the keyboard through the dismiss listener.
                    inputmsg.setText("");
                    inputPopup.dismiss();
                }
            });
            translate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (translateEnabled) {
                        translate.setImageResource(R.drawable.icon_translate_closed);
                        translateEnabled = false;
                    } else {
                        translate.setImageResource(R.drawable.icon_translate_open);
                        translateEnabled = true;
                    }
                }
            });
            inputPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    hideKeyboard(inputmsg);
                }
            });
        }
        // 80 is Gravity.BOTTOM, pinning the bar to the bottom of the root view.
        inputPopup.showAtLocation(parent, 80, 0, 0);
        // The keyboard is requested 100 ms after showAtLocation, once the popup has been shown.
        AsyncRunner.runDelayed(100L, new EventCallback() {
            @Override
            public void onCallback(Object... params) {
                showKeyboard(inputmsg);
            }
        });
    }

    /**
     * Opens the post-call rating sheet for the current host and returns whether it was shown;
     * callers close the page when it returns false. Match calls and a missing host both return
     * false.
     */
    private boolean showJudgeMaster() {
        CallProtocol.CallData callData = VideoGameCallManager.getSingleton().getCallData();
        if (callData != null ? callData.isMatchTruthCall() : false) {
            return false;
        }
        praiseDissTags.clear();
        hostJudgeTags.clear();
        PageRouter.logEvent(this, "Open_Judge_Maser");
        AnchorProfile nextHost = VideoGameCallManager.getSingleton().getCurrentHost();
        AnchorProfile currentHost = getCurrentProfile();
        Tag[] availTags;
        if (nextHost != null) {
            availTags = nextHost.getNewTags();
        } else {
            availTags = null;
        }
        // When the host in the call is also the focused profile and has no tags of its own, the
        // focused profile's tags are offered instead.
        if (nextHost != null && currentHost != null && nextHost.getUid() != null && currentHost.getUid() != null
                && nextHost.getUid().equals(currentHost.getUid())
                && (availTags == null || availTags.length <= 0)) {
            availTags = currentHost.getNewTags();
        }
        if (nextHost == null) {
            return false;
        }
        layoutJudgeMaster.setVisibility(View.VISIBLE);
        if (!StringUtils.isBlank(nextHost.getAvatar())) {
            ImageLoader.getInstance().load(ivBgJudgeMasterHeader, nextHost.getAvatar());
        }
        if (availTags != null && availTags.length > 0) {
            hostTagLayout.setVisibility(View.VISIBLE);
            tvHostTagTitle.setVisibility(View.VISIBLE);
            vHostTagLine.setVisibility(View.VISIBLE);
            // A copy of the tag array backs both the adapter and the selection listener, so
            // selected positions index the same list.
            final List<Tag> datas = new ArrayList<>(Arrays.asList(availTags));
            hostTagLayout.setAdapter(new HostTagAdapter<Tag>(datas, hostTagLayout));
            hostTagLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    hostJudgeTags.clear();
                    // Positions are looked up in datas, so the list of chosen tags always mirrors
                    // the current selection set.
                    for (Integer value : selectPosSet) {
                        hostJudgeTags.add(datas.get(value.intValue()));
                    }
                }
            });
        } else {
            tvHostTagTitle.setVisibility(View.GONE);
            vHostTagLine.setVisibility(View.GONE);
            hostTagLayout.setVisibility(View.GONE);
        }
        // Each opening starts on praise with that category's tags and full five stars.
        judgePraise = 1;
        radioPraise.setChecked(true);
        updatePraiseDissTags(judgePraise);
        praiseDissGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                if (checkId != R.id.radio_diss) {
                    if (checkId == R.id.radio_praise) {
                        judgePraise = 1;
                        updatePraiseDissTags(judgePraise);
                    }
                } else {
                    judgePraise = 0;
                    updatePraiseDissTags(judgePraise);
                }
            }
        });
        ratingbarJudge.setRating(5.0F);
        btnJudgeMaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnchorProfile host = VideoGameCallManager.getSingleton().getCurrentHost();
                CallProtocol.CallData currentCallData = VideoGameCallManager.getSingleton().getCallData();
                PageRouter.logEvent(CallChatActivity.this, "Close_Judge_Maser");
                if (host != null && currentCallData != null) {
                    // Stars are doubled into a 0 to 10 string; 4.5 stars becomes "9" and 3 stars
                    // "6".
                    String rate = "" + (int) (ratingbarJudge.getRating() * 2.0F);
                    VideoTagManager.getSingleton().submitJudge(host.getUid(), "" + judgePraise, hostJudgeTags,
                            praiseDissTags, rate);
                    PageRouter.logEvent(getBaseContext(), "Rate_host");
                    // Both paths hide the sheet and close the page if no profile is focused; the
                    // rating is only submitted when host and call data still exist at tap time.
                    layoutJudgeMaster.setVisibility(View.GONE);
                    closeIfNoProfile();
                    return;
                }
                layoutJudgeMaster.setVisibility(View.GONE);
                closeIfNoProfile();
            }
        });
        // Fills the follow button from FriendManager; onRelationMgrEvent keeps it current while
        // the sheet is visible.
        AnchorProfile manager = VideoGameCallManager.getSingleton().getCurrentHost();
        String emptyName = "";
        String name;
        String headUrl;
        if (manager != null && manager.getUid() != null) {
            boolean followed = FriendManager.getSingleton().isFollowed(manager.getUid());
            name = manager.getNickName();
            headUrl = manager.getAvatar();
            if (followed) {
                tvJudgeFollow.setText(ResourceUtils.getString(R.string.followed));
                tvJudgeFollow.setTextColor(ResourceUtils.getColor(R.color.font_color_6));
                Drawable img = getResources().getDrawable(R.drawable.o_uc_icon_fr_s);
                img.setBounds(6, 0, img.getMinimumWidth(), img.getMinimumHeight());
                tvJudgeFollow.setCompoundDrawables(img, null, null, null);
                rlJudgeFollow.setBackgroundResource(R.drawable.bg_corner_followed_bg2);
            } else {
                tvJudgeFollow.setText(ResourceUtils.getString(R.string.follow));
                tvJudgeFollow.setTextColor(ResourceUtils.getColor(R.color.font_color_1));
                Drawable img = getResources().getDrawable(R.drawable.o_uc_icon_fr_n);
                img.setBounds(6, 0, img.getMinimumWidth(), img.getMinimumHeight());
                tvJudgeFollow.setCompoundDrawables(img, null, null, null);
                rlJudgeFollow.setBackgroundResource(R.drawable.bg_corner_follow_bg);
            }
        } else {
            headUrl = null;
            name = "";
        }
        // A null nickname shows as an empty label.
        String nickName = name != null ? name : emptyName;
        ivJudgeUserNick.setText(nickName);
        ImageLoader.getInstance().loadWithDefault(ivJudgeUserHead, headUrl, R.drawable.ic_default_avatar);
        return true;
    }

    private void showVipPurchase() {
        showVipPanel(false);
    }

    /**
     * Hides the ringing view, accepts through the manager and opens the VIP panel in virtual mode;
     * closing that panel later returns to "scan".
     */
    private void acceptVirtualCall() {
        hideCalledView();
        VideoGameCallManager.getSingleton().acceptVirtualCall();
        showVipPanel(true);
    }

    private void refreshCallingProfile() {
        prepareCalling(getCurrentProfile());
    }

    /**
     * Reached from updateTimer when a caller's remaining time hits 0: a normal hangup is sent and
     * reported, then the bottom bar is rebuilt.
     */
    private void onCallTimeUp() {
        CallProtocol.CallData callData = VideoGameCallManager.getSingleton().getCallData();
        AnchorProfile host = VideoGameCallManager.getSingleton().getCurrentHost();
        if (callData != null && host != null) {
            VideoGameCallManager.getSingleton().hangup(host.getUid(), callData.getGameId(),
                    VideoGameCallManager.HANGUP_NORMAL);
            GameEventReporter.getInstance().reportHangup(this, host.getUid(), callData.getGameId());
        }
        refreshBottomBar();
    }

    private void switchCamera() {
        LiveRoomManager.getInstance().switchCamera();
    }

    private void swapVideoViews() {
        LiveRoomManager.getInstance().swapVideoViews();
    }

    /**
     * Ends the call from this side. Gift state and chat views are reset first, which also leaves
     * the room, before the server is told.
     */
    private void hangup() {
        resetGiftState();
        AnchorProfile host = VideoGameCallManager.getSingleton().getCurrentHost();
        AnchorProfile self = VideoGameCallManager.getSingleton().getSelf();
        CallProtocol.CallData callData = VideoGameCallManager.getSingleton().getCallData();
        resetChatViews();
        if (host != null && self != null && callData != null) {
            // A host leaves with hostExit and may close the page; a caller sends a normal hangup
            // and stays on the profile. Both end in "scan".
            if (VideoGameCallManager.getSingleton().isHost()) {
                VideoGameCallManager.getSingleton().hostExit(host.getUid(), callData.getGameId());
                PageRouter.logEvent(this, "Host_Exit");
                GameEventReporter.getInstance().reportHostExit(this, host.getUid(), callData.getGameId());
                closeIfNoProfile();
            } else {
                VideoGameCallManager.getSingleton().hangup(host.getUid(), callData.getGameId(),
                        VideoGameCallManager.HANGUP_NORMAL);
                GameEventReporter.getInstance().reportHangup(this, host.getUid(), callData.getGameId());
            }
            changeState("scan");
            return;
        }
        // Without host, self or call data there is nothing to notify, so only the state is reset.
        changeState("scan");
        closeIfNoProfile();
    }

    private void refreshCalledView() {
        calledView.refreshRichManIcon();
    }

    /**
     * Resets the combo to 1, forgets the last gift, closes the gift panel and hides the gift
     * banner.
     */
    private void resetGiftState() {
        giftCombo = 1;
        lastGiftId = null;
        hideGiftPanel();
        giftMessageAnimView.setVisibility(View.GONE);
    }

    /**
     * Asks the self profile to refresh, then rebuilds the top menu because its report and block
     * items depend on whether the focused profile is the user.
     */
    private void refreshSelfInfo() {
        AnchorProfile user = VideoGameCallManager.getSingleton().getSelf();
        if (user != null) {
            user.requestUpdate();
            String diamonds = "" + user.getDiamonds();
            String balance = "" + user.getBalance();
            user.getNickName();
            user.getAvatar();
        }
        initTopMenu();
    }

    private void dismissResultDialog() {
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        resultDialog = null;
    }

    /**
     * Only acts when the focused profile is the user: online status 1 shows "online" and offers
     * going offline, any other value the reverse.
     */
    private void refreshOnlineStatus() {
        AnchorProfile profile = getCurrentProfile();
        if (profile != null && profile.isSelf()) {
            if (VideoGameCallManager.getSingleton().getSelf().getOnlineStatus() == 1) {
                tvOnLineStatus.setText(ResourceUtils.getString(R.string.host_online));
                tvBttomText.setText(ResourceUtils.getString(R.string.btn_offline));
            } else {
                tvOnLineStatus.setText(ResourceUtils.getString(R.string.host_not_online));
                tvBttomText.setText(ResourceUtils.getString(R.string.btn_online));
            }
        }
    }

    /**
     * Used after most endings: the page closes only when no host is focused; otherwise it stays on
     * that host's profile.
     */
    private void closeIfNoProfile() {
        if (getCurrentProfile() == null) {
            close();
        }
    }

    /**
     * Opens the add-time dialog with the host's price text, falling back to the cached full
     * profile when the host's own is blank. Choice 0 requests more time; any other choice hides
     * the low-balance tip.
     */
    private void showAddTimeDialog() {
        final AnchorProfile host = VideoGameCallManager.getSingleton().getCurrentHost();
        if (host != null) {
            String priceDesc = host.getPriceDesc();
            if (StringUtils.isBlank(priceDesc)) {
                AnchorProfile profile = UserProfileManager.getSingleton().getProfile(host.getUid());
                if (profile != null) {
                    priceDesc = profile.getPriceDesc();
                }
            }
            VideoGameDialogs.showAddTimeDialog(this, "1", priceDesc, new DialogCallback2() {
                @Override
                public void onResult(int position, DialogCallback2.DialogResult result) {
                    if (position == 0) {
                        CallProtocol.CallData callData = VideoGameCallManager.getSingleton().getCallData();
                        requestAddTime(host, callData);
                    } else {
                        tvAddTimeAutoTips.hide();
                    }
                }
            });
        }
    }

    /**
     * Uid of the other party: the host in the call first, else the focused profile, else null.
     */
    private String getTargetUid() {
        AnchorProfile host = VideoGameCallManager.getSingleton().getCurrentHost();
        String hostId;
        if (host != null) {
            hostId = host.getUid();
        } else {
            hostId = null;
        }
        return hostId == null && getCurrentProfile() != null ? getCurrentProfile().getUid() : hostId;
    }

    /**
     * Incoming-call state: leaves the browse layout, refreshes the page and shows the ringing
     * view.
     */
    private void enterCallState() {
        layoutVideoGameSelect.setVisibility(View.GONE);
        refreshCurrentPage();
        postChatStarted();
        showCalledView();
    }

    /**
     * Lays out the live chat for either role and joins the channel.
     */
    private void enterChatState() {
        AppStatus.onCallStarted();
        layoutVideoGameSelect.setVisibility(View.GONE);
        layoutVideoGameChat.setVisibility(View.VISIBLE);
        postChatStarted();
        CallProtocol.CallData callData = VideoGameCallManager.getSingleton().getCallData();
        boolean matchTruthCall;
        if (callData != null) {
            matchTruthCall = callData.isMatchTruthCall();
        } else {
            matchTruthCall = false;
        }
        AnchorProfile host = VideoGameCallManager.getSingleton().getCurrentHost();
        AnchorProfile self = VideoGameCallManager.getSingleton().getSelf();
        // Host side: shows diamonds and the ask-gift button and hides every purchase control.
        if (VideoGameCallManager.getSingleton().isHost()) {
            ivRoomCardChat.setVisibility(View.GONE);
            ivRoomCardChat.stopAnimation();
            tvTimeChat.setVisibility(View.VISIBLE);
            ibTimeAdd.setVisibility(View.GONE);
            ivCard.setImageResource(R.drawable.ic_icon_nav_dia);
            if (self != null) {
                tvCardNumChat.setText(NumberFormatUtils.format(self.getDiamonds()));
            }
            ibCardAdd.setVisibility(View.GONE);
            btnAskGift.setVisibility(View.VISIBLE);
            btn_buy_subscribe_vip.setVisibility(View.GONE);
            ibBlur.setVisibility(View.GONE);
            mnpvView.hide();
        } else {
            ibBlur.setVisibility(View.GONE);
            btnAskGift.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivRoomCardChat.getLayoutParams();
            if (matchTruthCall) {
                layoutParams.bottomMargin = DisplayUtil.dp2px(136.0F);
            } else {
                layoutParams.bottomMargin = DisplayUtil.dp2px(5.0F);
            }
            ivRoomCardChat.setVisibility(View.GONE);
            tvTimeChat.setVisibility(View.VISIBLE);
            ibTimeAdd.setVisibility(View.VISIBLE);
            ivCard.setImageResource(R.drawable.ic_icon_balance);
            if (self != null) {
                tvCardNumChat.setText(NumberFormatUtils.format(self.getBalance()));
                // The VIP button stays hidden only when getVipState returns 2.
                if (PaymentManager.getSingleton().getVipState() != 2) {
                    btn_buy_subscribe_vip.setVisibility(View.VISIBLE);
                    btn_buy_subscribe_vip.setImageResource(R.drawable.call_chat_buy_subscribe_vip);
                } else {
                    btn_buy_subscribe_vip.setVisibility(View.GONE);
                }
            }
            ibCardAdd.setVisibility(View.VISIBLE);
            if (host != null) {
                VideoTagManager.getSingleton().requestTags(host.getUid());
            }
            mnpvView.updatePermissions();
        }
        // Both branches hide settings and show the camera switch; only the match controls differ.
        if (matchTruthCall) {
            llSetting.setVisibility(View.GONE);
            rlMatch.setVisibility(View.VISIBLE);
            ivSwitchCamera.setVisibility(View.VISIBLE);
        } else {
            llSetting.setVisibility(View.GONE);
            rlMatch.setVisibility(View.GONE);
            ivSwitchCamera.setVisibility(View.VISIBLE);
        }
        gameTipView.hide();
        setCallingVisible(false);
        // Without call data the layout is set but no channel is joined.
        if (callData == null) {
            return;
        }
        String gameId = callData.getGameId();
        String channelKey = callData.getChannelKey();
        voiceHeadBg.setVisibility(View.GONE);
        localVideoViewContainer.setVisibility(View.VISIBLE);
        joinChatRoom(gameId, channelKey);
    }

    /**
     * Turns the user online if needed, marks orderState 1, then shows the browse state.
     */
    private void enterOrderState() {
        if (VideoGameCallManager.getSingleton().getSelf().getOnlineStatus() != 1) {
            VideoGameCallManager.getSingleton().setOnlineStatus(1);
        }
        orderState = 1;
        changeState("scan");
    }

    /**
     * Clears any old call and reloads hosts, then moves to "scan" without running enterScanState;
     * the next changeState(chatState) from handleExtras or onResume runs it.
     */
    private void enterInitState() {
        VideoGameCallManager.getSingleton().clearCall();
        VideoGameCallManager.getSingleton().loadHosts();
        String state = chatState;
        if (state == null || state.equals("init")) {
            chatState = "scan";
        }
    }

    /**
     * Sets "scan" without running enterScanState, then shows the stored feedback, which
     * showReceivedJudge clears.
     */
    private void enterReceiveJudgeState() {
        chatState = "scan";
        showReceivedJudge(VideoGameCallManager.getSingleton().getGameFeedback());
    }

    /**
     * Browse state. A host id from the intent is selected once and then dropped.
     */
    private void enterScanState() {
        layoutVideoGameChat.setVisibility(View.GONE);
        layoutVideoGameSelect.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(pendingUserId)) {
            PageRouter.logEvent(this, "Choose_host");
            VideoGameCallManager.getSingleton().selectHost(pendingUserId);
            pendingUserId = null;
        }
        // While the calling overlay is up the pager and self info are left as they are.
        if (layoutCalling.getVisibility() != View.VISIBLE) {
            resetPager();
            refreshSelfInfo();
        } else {
            updateBottomSwitch(true);
        }
    }

    /**
     * Outgoing-call state. The cached full profile is preferred; otherwise its uid is remembered
     * and fetched, and profile command 81 later swaps it in as the focused host.
     */
    private void enterSendCallState() {
        chatState = "scan";
        AnchorProfile host = VideoGameCallManager.getSingleton().getCurrentHost();
        if (host != null) {
            AnchorProfile profile = UserProfileManager.getSingleton().getProfile(host.getUid());
            if (profile != null) {
                host = profile;
            } else {
                setCurrentUserId(host.getUid());
                UserProfileManager.getSingleton().requestProfile(host.getUid());
            }
        }
        setFocusedHost(host);
        resetPager();
        refreshSelfInfo();
        showHostInfo(host);
        prepareCalling(host);
    }

    private void hideCalledView() {
        calledView.hide();
    }

    private void hideGameStart() {
        rlGameStart.setVisibility(View.GONE);
    }

    /**
     * Hides every game overlay and tip; each view is null-checked, so this is safe before views
     * exist.
     */
    private void hideGameViews() {
        if (layoutJudge != null) {
            layoutJudge.setVisibility(View.GONE);
        }
        if (layoutZD != null) {
            layoutZD.setVisibility(View.GONE);
        }
        if (layoutQuestions != null) {
            layoutQuestions.setVisibility(View.GONE);
        }
        if (layoutQuestionFrom != null) {
            layoutQuestionFrom.setVisibility(View.GONE);
        }
        if (layoutGameQuestion != null) {
            layoutGameQuestion.setVisibility(View.GONE);
        }
        if (layoutGameQuestion != null) {
            layoutGameQuestion.setVisibility(View.GONE);
        }
        if (layoutGameResult != null) {
            layoutGameResult.setVisibility(View.GONE);
        }
        if (layoutBragResult != null) {
            layoutBragResult.setVisibility(View.GONE);
        }
        if (ivTouziOpen != null) {
            ivTouziOpen.setVisibility(View.GONE);
        }
        if (touziOperateView != null) {
            touziOperateView.setVisibility(View.GONE);
        }
        if (rvChat != null) {
            rvChat.setVisibility(View.GONE);
        }
        if (layoutGaming != null) {
            layoutGaming.setVisibility(View.GONE);
        }
        if (layoutTouzihe != null) {
            layoutTouzihe.setVisibility(View.GONE);
        }
        if (tvAddTimeTips != null) {
            tvAddTimeTips.hideTip();
        }
        if (tvAddTimeAutoTips != null) {
            tvAddTimeAutoTips.hide();
        }
        if (gameTipView != null) {
            gameTipView.hide();
        }
        hideGameStart();
        if (ivStone != null) {
            ivStone.setVisibility(View.GONE);
        }
        if (ll_ask_gift_send_layout != null) {
            ll_ask_gift_send_layout.setVisibility(View.GONE);
        }
    }

    private void hideGuide() {
        rlGuide.setVisibility(View.GONE);
    }

    private void dismissHintDialog() {
        if (hintDialog != null && hintDialog.isShowing()) {
            hintDialog.dismiss();
            hintDialog = null;
        }
    }

    /**
     * These views live inside the calling header include and are looked up from it.
     */
    private void initCallingHeader() {
        headerWaitView = (CCCircleImageView) itemCallingHeader.findViewById(R.id.ivHeaderWait);
        callUserNameText = (TextView) itemCallingHeader.findViewById(R.id.tvUserName);
        waitDestText = (DotAnimalTextView) itemCallingHeader.findViewById(R.id.tvWaitDest);
        callTimeText = (TextView) itemCallingHeader.findViewById(R.id.tvTimeCount);
        countryFlag = (ImageView) itemCallingHeader.findViewById(R.id.iv_country_flag);
    }

    /**
     * One-time view setup from onCreate: pager, game record list, text message list, calling
     * header, chat menu and tip listener.
     */
    private void initViews() {
        layoutVideoGameSelect.setVisibility(View.VISIBLE);
        initViewPager();
        tvDesc.setCompoundDrawablePadding(DisplayUtil.dp2px(2.0F));
        layoutVideoGameChat.setVisibility(View.GONE);
        rvChat.setLayoutManager(new CustomLinearLayoutManager(this, 1, false));
        chatAdapter = new DiceHistoryAdapter(this);
        rvChat.setAdapter(chatAdapter);
        textChatLayoutManager = new CustomLinearLayoutManager(this, 1, false);
        recyclerViewTextMsg.setLayoutManager(textChatLayoutManager);
        textChatAdapter = new VideoTextChatMessageAdapter();
        recyclerViewTextMsg.setAdapter(textChatAdapter);
        // Lifting a finger (ACTION_UP, 1) hides the text messages; returning false lets the list
        // still handle the touch.
        recyclerViewTextMsg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == 1) {
                    recyclerViewTextMsg.setVisibility(View.INVISIBLE);
                }
                return false;
            }
        });
        initCallingHeader();
        initChatMenu();
        setupAutoTipListener();
    }

    /**
     * Item codes are 1 report, 4 block, 2 record and 3 help. The listener uses the code of the
     * tapped item; report and block are left out when the focused profile is the user.
     */
    private void initTopMenu() {
        // Rebuilt on every refreshSelfInfo so the report and block items follow whether the
        // focused profile is the user.
        topMenu = null;
        topMenu = new PopupMenu(this, 1);
        topMenu.setOutsideTouchable(true);
        if (getCurrentProfile() == null || !getCurrentProfile().isSelf()) {
            PopupMenuItem reportItem = createMenuItem(1, R.string.report, R.drawable.host_more_icon_jb);
            topMenu.addItem(reportItem, R.layout.action_video_game_item_vertical);
            PopupMenuItem blockItem = createMenuItem(4, R.string.block, R.drawable.host_more_icon_block);
            topMenu.addItem(blockItem, R.layout.action_video_game_item_vertical);
        }
        PopupMenuItem recordItem = createMenuItem(2, R.string.chat_record, R.drawable.host_more_icon_jl);
        topMenu.addItem(recordItem, R.layout.action_video_game_item_vertical);
        PopupMenuItem helpItem = createMenuItem(3, R.string.help, R.drawable.host_more_icon_help);
        topMenu.addItem(helpItem, R.layout.action_video_game_item_vertical);
        topMenu.setOutsideTouchable(false);
        topMenu.setAnimateArrows(false);
        topMenu.setTrackWidth(DisplayUtil.dp2px(120.0F));
        topMenu.setScrollerBackground(R.drawable.host_choose_pop_bg);
        setupTopMenuListener();
    }

    /**
     * Codes here differ from the top menu: 1 report, 3 block, 2 help. The listener also uses
     * the item code, where 0 shares, 1 reports, 2 opens help and 3 blocks.
     */
    private void initChatMenu() {
        chatMenu = new PopupMenu(this, 1);
        PopupMenuItem reportItem = createMenuItem(1, R.string.report, R.drawable.host_more_icon_jb);
        chatMenu.addItem(reportItem, R.layout.action_video_game_item_vertical);
        PopupMenuItem blockItem = createMenuItem(3, R.string.block, R.drawable.host_more_icon_block);
        chatMenu.addItem(blockItem, R.layout.action_video_game_item_vertical);
        PopupMenuItem helpItem = createMenuItem(2, R.string.help, R.drawable.host_more_icon_help);
        chatMenu.addItem(helpItem, R.layout.action_video_game_item_vertical);
        chatMenu.setOutsideTouchable(false);
        chatMenu.setAnimateArrows(false);
        chatMenu.setTrackWidth(DisplayUtil.dp2px(120.0F));
        chatMenu.setScrollerBackground(R.drawable.host_choose_pop_bg);
        setupChatMenuListener();
    }

    /**
     * Pager of host profile pages, scrollable here until handleExtras turns scrolling off.
     */
    private void initViewPager() {
        pagerAdapter = new GamePagerAdapter(getSupportFragmentManager());
        viewpager.setNoScroll(false);
        viewpager.setAdapter(pagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Acts only when scrolling settles (state 0, idle).
                if (state != 0) {
                    return;
                }
                // wrap around at both ends of the pager
                if (currentPage == 0) {
                    previousHost();
                    viewpager.setCurrentItem(pagerAdapter.getCount() - 2, false);
                } else if (currentPage == pagerAdapter.getCount() - 1) {
                    nextHost();
                    viewpager.setCurrentItem(1, false);
                } else if (currentPage != lastPage) {
                    if (currentPage > lastPage) {
                        nextHost();
                    } else {
                        previousHost();
                    }
                }
                // The page is refreshed after currentIndex moves, and lastPage updated last, so
                // the next settle compares with this one.
                refreshCurrentPage();
                lastPage = currentPage;
            }

            @Override
            public void onPageSelected(int index) {
                currentPage = index;
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {}
        });
    }

    private void leaveRoom() {
        LiveRoomManager.getInstance().leaveRoom();
    }

    /**
     * Floats the diamond gain label up 35dp while fading it out over one second.
     */
    private void playDiamondAnim() {
        android.animation.AnimatorSet animatorSet = new android.animation.AnimatorSet();
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(layoutDiamondAnimView, "alpha", new float[]{1.0F, 0.0F});
        alphaAnimator.setDuration(1000L);
        ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(layoutDiamondAnimView, "Y",
                new float[]{layoutCardView.getY(), layoutCardView.getY() - DisplayUtil.dp2px(35.0F)});
        moveAnimator.setDuration(1000L);
        animatorSet.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(android.animation.Animator animator) {
                super.onAnimationCancel(animator);
                layoutDiamondAnimView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animator) {
                // Restoring alpha and position on end lets the next gift replay the same
                // animation; a cancel only hides it.
                super.onAnimationEnd(animator);
                layoutDiamondAnimView.setVisibility(View.GONE);
                layoutDiamondAnimView.setAlpha(1.0F);
                layoutDiamondAnimView.setY(layoutCardView.getY());
            }
        });
        animatorSet.playTogether(alphaAnimator, moveAnimator);
        animatorSet.start();
    }

    /**
     * Removes the card fragment but keeps the field, so the next show reuses it.
     */
    private void hideCardPanel() {
        if (cardContent.getVisibility() != View.VISIBLE) {
            return;
        }
        FragmentUtils.remove(getSupportFragmentManager(), cardFragment);
        cardContent.setVisibility(View.GONE);
    }

    /**
     * Host intro videos play only while browsing hosts ("scan"), not while calling or chatting.
     */
    public boolean canPlayVideo() {
        return "scan".equals(chatState) && !isFinishing();
    }

    /**
     * The virtual-call flag is read before the fragment is removed. Closing the panel of a virtual
     * call returns to browsing and may close the page.
     */
    private void hideVipPanel() {
        if (vip_content.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean virtualCall = vipFragment.isVirtualCall();
        FragmentUtils.remove(getSupportFragmentManager(), vipFragment);
        vip_content.setVisibility(View.GONE);
        if (virtualCall) {
            changeState("scan");
            closeIfNoProfile();
        }
    }

    private void clearRemoteStream() {
        LiveRoomManager.getInstance().setRemoteStream((String) null);
    }

    /**
     * Stops the low-time warning and restores the normal timer colour and hidden progress bar.
     */
    private void stopTimeWarning() {
        AnimationHelper.getInstance().stopTimeWarning();
        tvTimeChat.setTextColor(ResourceUtils.getColor(R.color.font_color_0));
        timeView2.setVisibility(View.GONE);
    }

    /**
     * Common teardown after a call: leave the room, hide games and gifts, and bring back the
     * browse layout.
     */
    private void resetChatViews() {
        leaveRoom();
        hideGameViews();
        resetGiftState();
        ibCloseChat.setVisibility(View.VISIBLE);
        ibSwitchCameraChat.setVisibility(View.GONE);
        ibBeatutiy.setVisibility(View.GONE);
        setCallingVisible(false);
        layoutVideoGameSelect.setVisibility(View.VISIBLE);
    }

    /**
     * CallEventMessage types posted from here: 1 when chat or incoming-call state starts, 2 with a
     * file path after an upload starts, 3 when the calling overlay shows and 4 when it hides.
     */
    private void postCallingShown() {
        CallEventMessage message = new CallEventMessage();
        message.setEventType(3);
        EventBus.getDefault().post(message);
    }

    private void postChatStarted() {
        CallEventMessage message = new CallEventMessage();
        message.setEventType(1);
        EventBus.getDefault().post(message);
    }

    private void postCallingHidden() {
        CallEventMessage message = new CallEventMessage();
        message.setEventType(4);
        EventBus.getDefault().post(message);
    }

    /**
     * Rebuilds the bottom bar for the page shown: on the user's own page an online toggle, on
     * anyone else's a video call button with the matched host's price.
     */
    private void refreshBottomBar() {
        if (VideoGameCallManager.getSingleton().getSelf() != null) {
            AnchorProfile profile = pagerAdapter.getHost(viewpager.getCurrentItem());
            if (profile != null && profile.isSelf()) {
                ivBottomRight.setVisibility(View.INVISIBLE);
                tvBttomText.setText(ResourceUtils.getString(R.string.btn_online));
                ivBottomRight.setTag("normal");
                setCallingVisible(false);
                updateBottomSwitch(true);
            } else {
                ivBottomRight.setVisibility(View.VISIBLE);
                tvBttomText.setText(ResourceUtils.getString(R.string.btn_video_call));
                ivBottomRight.setTag("normal");
                setCallingVisible(false);
                updateBottomSwitch(false);
                tvDesc.setCompoundDrawables(null, null, null, null);
                AnchorProfile host = VideoGameCallManager.getSingleton().getMatchedHost();
                if (host != null) {
                    tvDesc.setText(new StringBuilder().append(host.getPriceDesc()).append(host.getPriceUnit()));
                }
                tvDesc.setCompoundDrawablePadding(DisplayUtil.dp2px(3.0F));
            }
        }
    }

    /**
     * Fills the calling header with the name and flag of the focused profile, or the call's host
     * when none, but with the user's own avatar.
     */
    private void updateCallingHeader() {
        AnchorProfile profile = getCurrentProfile();
        if (profile == null) {
            profile = VideoGameCallManager.getSingleton().getCurrentHost();
        }
        AnchorProfile self = VideoGameCallManager.getSingleton().getSelf();
        if (profile != null) {
            callUserNameText.setText(profile.getNickName());
            String headUrl = self != null ? self.getAvatar() : null;
            ImageLoader.getInstance().loadAvatar(headerWaitView, headUrl);
            waitDestText.setTextValue(ResourceUtils.getString(R.string.calling));
            tvBottomSwitch.setVisibility(View.GONE);
            tvErrorInfo.setVisibility(View.GONE);
            ivExpress.setVisibility(View.GONE);
            rlChat.setVisibility(View.GONE);
            int flagId = profile.getCountryFlagRes();
            countryFlag.setImageResource(flagId);
        }
    }

    /**
     * Highlights the seconds inside the delay tip. For a tip "Wait 8s" the number sits at index 5
     * and the span covers 5 to 6; a number found at index 0 is left plain.
     */
    private void updateDelayTip() {
        String timeStr = "" + VideoGameCallManager.getSingleton().getDelaySeconds();
        String tip = ResourceUtils.format(R.string.delay_call_tip, new Object[]{timeStr});
        int start = tip.indexOf(timeStr);
        SpannableStringBuilder sb = new SpannableStringBuilder(tip);
        if (start > 0) {
            // 17 is SPAN_INCLUSIVE_EXCLUSIVE.
            sb.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.font_color_2)), start,
                    timeStr.length() + start, 17);
        }
        tvDelayTip.setText(sb);
    }

    /**
     * Hands the call's remote stream to LiveRoomManager and returns its answer, so callers use it
     * both as a setter and as a readiness check.
     */
    private boolean hasRemoteStream() {
        if (VideoGameCallManager.getSingleton().getCallData() != null) {
            return LiveRoomManager.getInstance()
                    .setRemoteStream(VideoGameCallManager.getSingleton().getCallData().getRemoteStream());
        }
        return false;
    }

    private void setupTopMenuListener() {
        if (topMenu != null) {
            topMenu.setOnItemClickListener(new PopupMenu.PopupMenuListener() {
                @Override
                public void onItemSelected(PopupMenu source, int position, int itemId) {
                    // Matches by item code, so leaving out the report and block items changes
                    // nothing for the items that are shown.
                    if (itemId == 0) {
                        AnchorProfile profile = getCurrentProfile();
                        if (profile != null && profile.getShareUrl() != null) {
                            ShareManager.getInstance().share(CallChatActivity.this, profile, null);
                        }
                    } else if (itemId == 1) {
                        ULog.log("record");
                        AnchorProfile profile = getCurrentProfile();
                        if (profile != null) {
                            PageRouter.openReportPage(profile.getUid(), VideoGameCallManager.REPORT_FROM_PROFILE, null, null);
                        }
                    } else if (itemId == 2) {
                        PageRouter.openWeb(ApiUrls.HELP_URL);
                    } else if (itemId == 3) {
                        PageRouter.openWeb(ApiUrls.HELP_URL);
                    } else if (itemId == 4) {
                        AnchorProfile profile = getCurrentProfile();
                        if (profile != null) {
                            showBlockDialog(profile.getUid());
                        }
                    }
                }
            });
        }
    }

    /**
     * Chat menu actions during a call; a report is tagged as coming from a match or a normal call
     * depending on the current call data.
     */
    private void setupChatMenuListener() {
        if (chatMenu != null) {
            chatMenu.setOnItemClickListener(new PopupMenu.PopupMenuListener() {
                @Override
                public void onItemSelected(PopupMenu source, int position, int itemId) {
                    if (itemId != 0) {
                        if (itemId != 1) {
                            if (itemId != 2) {
                                if (itemId == 3) {
                                    AnchorProfile profile = VideoGameCallManager.getSingleton().getCurrentHost();
                                    if (profile != null) {
                                        showBlockDialog(profile.getUid());
                                    }
                                }
                            } else {
                                PageRouter.openWeb(ApiUrls.HELP_URL);
                            }
                        } else {
                            AnchorProfile host = VideoGameCallManager.getSingleton().getCurrentHost();
                            if (host != null) {
                                CallProtocol.CallData callData = VideoGameCallManager.getSingleton().getCallData();
                                boolean matchGame = callData != null ? callData.isMatchTruthCall() : false;
                                PageRouter.openReportPage(host.getUid(), matchGame ? VideoGameCallManager.REPORT_FROM_MATCH
                                        : VideoGameCallManager.REPORT_FROM_CALL, null, null);
                            }
                        }
                    } else {
                        AnchorProfile profile;
                        // Sharing shares the user's own profile when acting as host and the
                        // caller's host otherwise.
                        if (VideoGameCallManager.getSingleton().isHost()) {
                            profile = VideoGameCallManager.getSingleton().getSelf();
                        } else {
                            profile = VideoGameCallManager.getSingleton().getCurrentHost();
                        }
                        if (profile != null && profile.getShareUrl() != null) {
                            ShareManager.getInstance().share(CallChatActivity.this, profile, null);
                        }
                    }
                }
            });
        }
    }

    public int getCallFromType() {
        return callFromType;
    }

    /**
     * Delegates to getProfileAt with currentIndex.
     */
    public AnchorProfile getCurrentProfile() {
        return getProfileAt(currentIndex);
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public AnchorProfile getFocusedHost() {
        return focusedHost;
    }

    protected void hideConnectTip() {
        tvConnectTip.setVisibility(View.GONE);
    }

    public void showUserComments() {
        AnchorProfile profile = getCurrentProfile();
        if (profile != null) {
            showHostComments(profile);
        }
    }

    /**
     * List dialog with two choices; item 0 opens the picker for creating, item 1 for uploading.
     * skipNextResume keeps the return from the picker from re-running the state.
     */
    public void showVideoPicker() {
        int[] ids = {R.string.create_video, R.string.video_upload};
        final CallChatActivity activity = this;
        DialogUtils.showListDialog(this, new DialogCallback() {
            @Override
            public void onCheckChanged(int position, int which, int checked) {
                if (position == 0) {
                    skipNextResume = true;
                    if (which == 0) {
                        MediaPicker.pick((Activity) activity, true, true, false);
                    } else if (which == 1) {
                        MediaPicker.pick((Activity) activity, true, false, false);
                    }
                }
            }

            @Override
            public void onButtonClick(int position, int which) {}
        }, ids, 0);
    }

    /**
     * With swipe-back present, closing goes through it; when its check at isSliding() is true, nothing
     * happens.
     */
    public void close() {
        if (this.mSwipeBackHelper != null) {
            if (this.mSwipeBackHelper.isSliding()) {
                return;
            }
            this.mSwipeBackHelper.backward();
        } else {
            finish();
        }
    }

    /**
     * Drops the gift fragment so the next show builds or retargets a fresh one.
     */
    public void hideGiftPanel() {
        if (giftLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        FragmentUtils.remove(getSupportFragmentManager(), giftFragment);
        giftFragment = null;
        giftLayout.setVisibility(View.GONE);
        giftContent.setVisibility(View.GONE);
    }

    /**
     * Clears the reverse flag, which recreates the pager pages, then redraws the host info.
     */
    public void resetPager() {
        if (pagerAdapter != null) {
            pagerAdapter.setReverse(false);
            refreshCurrentPage();
        }
    }

    /**
     * Steps forward with wrap-around: with 5 hosts, index 4 goes to 0. An empty or missing list
     * pins the index at 0.
     */
    public void nextHost() {
        ArrayList<AnchorProfile> hosts = RankListManager.getSingleton().getHosts();
        if (hosts != null && hosts.size() > 0) {
            currentIndex++;
            currentIndex %= hosts.size();
        } else {
            currentIndex = 0;
        }
        hideGuide();
    }

    /**
     * Steps back with wrap-around: with 5 hosts, index 0 becomes -1, then 4.
     */
    public void previousHost() {
        ArrayList<AnchorProfile> hosts = RankListManager.getSingleton().getHosts();
        if (hosts != null && hosts.size() > 0) {
            currentIndex--;
            if (currentIndex < 0) {
                currentIndex += hosts.size();
            }
            currentIndex %= hosts.size();
        } else {
            currentIndex = 0;
        }
        hideGuide();
    }

    public void refreshCurrentPage() {
        showHostInfo(pagerAdapter.getHost(viewpager.getCurrentItem()));
    }

    /**
     * Only the caller sees a balance here; hosts see diamonds, updated elsewhere.
     */
    public void refreshBalance() {
        if (!VideoGameCallManager.getSingleton().isHost()) {
            AnchorProfile self = VideoGameCallManager.getSingleton().getSelf();
            if (self != null) {
                tvCardNumChat.setText("" + self.getBalance());
            }
        }
    }

    /**
     * Does nothing in audit mode. Hosts open web page 2; callers open card purchase for the other
     * party.
     */
    public void ibCardViewOnClick() {
        if (MeowApp.getInstance().isAuditMode()) {
            return;
        }
        if (VideoGameCallManager.getSingleton().isHost()) {
            PageRouter.openDefaultWeb(2);
        } else {
            PageRouter.openCardBuy(getTargetUid(), "Call");
        }
    }

    /**
     * After closing the feedback sheet, a live call returns to the chat state; otherwise the page
     * may close.
     */
    public void ibCloseReceiveJudgeOnClick() {
        PageRouter.logEvent(this, "Close_Maser_Receive_Judge");
        layoutReceiveJudgeMaster.setVisibility(View.GONE);
        if (!VideoGameCallManager.getSingleton().isInCall()) {
            closeIfNoProfile();
        } else {
            changeState("chat");
        }
    }

    /**
     * Swipe-back is off for the length of a call.
     */
    @Override
    public boolean isSupportSwipeBack() {
        return !VideoGameCallManager.getSingleton().isInCall();
    }

    /**
     * Game type 0; the dice and morra buttons start types 4 and 5, the same values
     * onClickIvGameStartImg maps to dice and stone.
     */
    public void layoutBoastOnClick() {
        startSmallGame(0);
    }

    public void layoutDiceOnClick() {
        startSmallGame(4);
    }

    public void layoutMorraOnClick() {
        startSmallGame(5);
    }

    /**
     * Starts this activity again with a new-task intent to bring it forward; the intent carries no
     * extras.
     */
    @Override
    protected void mainActivityToFont() {
        Intent intent = new Intent(this, CallChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(intent);
    }

    void nextXiaozhu() {
        pendingUserId = null;
    }

    /**
     * MediaPicker.REQUEST_CODE returns picked photos and RECORD_REQUEST_CODE a recording path. Only
     * the first picked photo is uploaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any other request code goes to the superclass.
        if (requestCode != MediaPicker.REQUEST_CODE) {
            if (requestCode != MediaPicker.RECORD_REQUEST_CODE) {
                super.onActivityResult(requestCode, resultCode, intent);
            } else if (resultCode == RESULT_OK) {
                uploadImage(intent.getStringExtra("recPath"));
            }
        } else if (resultCode == RESULT_OK && intent != null) {
            ArrayList<String> photos = intent.getStringArrayListExtra("SELECTED_PHOTOS");
            if (!ListUtil.isEmpty(photos) && !StringUtils.isEmpty(photos.get(0))) {
                uploadImage(photos.get(0));
            }
        }
    }

    /**
     * Back is ignored during a call and while a virtual call's VIP panel is open. After the normal
     * back handling, a present swipe-back helper also runs backward unless it is sliding.
     */
    @Override
    public void onBackPressed() {
        if (VideoGameCallManager.getSingleton().isInCall()) {
            return;
        }
        CallProtocol.CallData callData = VideoGameCallManager.getSingleton().getCallData();
        if (callData != null && callData.isVirtalCall() && vip_content.getVisibility() == View.VISIBLE) {
            return;
        }
        super.onBackPressed();
        if (this.mSwipeBackHelper != null) {
            if (this.mSwipeBackHelper.isSliding()) {
                return;
            }
            this.mSwipeBackHelper.backward();
        }
    }

    public void onClickAskGift() {
        layoutGameChoice.setVisibility(View.GONE);
        ibCloseChat.setVisibility(View.VISIBLE);
        ibSwitchCameraChat.setVisibility(View.GONE);
        showAskGiftPanel();
    }

    /**
     * Sends the requested gift to the host, hides the request and posts message 1 so the handler
     * stops its countdown.
     */
    public void onClickAskGiftSend() {
        if (pendingGift == null) {
            return;
        }
        AnchorProfile host = VideoGameCallManager.getSingleton().getCurrentHost();
        String hostId = host == null ? null : host.getUid();
        GiftManager.getInstance().sendGift(pendingGift.gid, pendingGift.giftId, hostId, "1");
        ll_ask_gift_send_layout.setVisibility(View.GONE);
        pendingGift = null;
        handler.sendEmptyMessage(1);
    }

    /**
     * Toggles the blur cover and swaps the button icon between open and close.
     */
    public void onClickBlur() {
        if (ivBlurBg.getVisibility() == View.VISIBLE) {
            ivBlurBg.setVisibility(View.GONE);
            ImageLoader.getInstance().loadWithDefault((View) ibBlur, (String) null, R.drawable.blur_open);
        } else {
            ivBlurBg.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadWithDefault((View) ivBlurBg, (String) null, R.drawable.blur_bg);
            ImageLoader.getInstance().loadWithDefault((View) ibBlur, (String) null, R.drawable.blur_close);
        }
    }

    /**
     * Starts game type 2 in the current call; nothing happens without host and call data.
     */
    public void onClickBtnDamaoxian() {
        AnchorProfile host = VideoGameCallManager.getSingleton().getCurrentHost();
        CallProtocol.CallData callData = VideoGameCallManager.getSingleton().getCallData();
        if (callData != null && host != null) {
            VideoGameCallManager.getSingleton().startGame(callData.getGameId(), host.getUid(), 2);
            layoutZD.setVisibility(View.GONE);
        }
    }

    /**
     * Starts game type 1 in the current call.
     */
    public void onClickBtnZhenxinhua() {
        AnchorProfile host = VideoGameCallManager.getSingleton().getCurrentHost();
        CallProtocol.CallData callData = VideoGameCallManager.getSingleton().getCallData();
        if (callData != null && host != null) {
            VideoGameCallManager.getSingleton().startGame(callData.getGameId(), host.getUid(), 1);
            layoutZD.setVisibility(View.GONE);
        }
    }

    public void onClickBuySubscribeVip() {
        showVipPurchase();
    }

    public void onClickCardOutSide() {
        hideCardPanel();
    }

    public void onClickGiftOutSide() {
        hideGiftPanel();
    }

    /**
     * Asks for confirmation only during a call, with a different message for host and caller;
     * choice 0 hangs up.
     */
    public void onClickIbCloseChat() {
        if (VideoGameCallManager.getSingleton().isInCall()) {
            Resources resources;
            int msgId;
            if (VideoGameCallManager.getSingleton().isHost()) {
                resources = getResources();
                msgId = R.string.hangup_master;
            } else {
                resources = getResources();
                msgId = R.string.hangup_user;
            }
            String msg = resources.getString(msgId);
            DialogUtils.showConfirmDialog(this, new DialogCallback() {
                @Override
                public void onButtonClick(int position, int which) {
                    if (position == 0) {
                        hangup();
                    }
                }

                @Override
                public void onCheckChanged(int position, int which, int checked) {}
            }, R.string.hint, msg, R.string.confirm, R.string.cancel, 0);
        } else {
            hangup();
        }
    }

    public void onClickIbSwitchCameraChat() {
        switchCamera();
    }

    public void onClickIbTimeAdd() {
        showAddTimeDialog();
    }

    /**
     * On the user's own page toggles online status between 0 and 1; on another host's page places
     * a call; with no profile closes the page.
     */
    void onClickIvBottomRight() {
        AnchorProfile profile = getCurrentProfile();
        if (profile != null) {
            if (profile.isSelf()) {
                AnchorProfile self = VideoGameCallManager.getSingleton().getSelf();
                VideoGameCallManager.getSingleton().setOnlineStatus(self.getOnlineStatus() == 0 ? 1 : 0);
            } else {
                callUser(profile.getUid());
            }
        } else {
            exit(Boolean.valueOf(false));
        }
    }

    /**
     * Cancels the outgoing call, records it in private chat and reports the hangup before hiding
     * the calling overlay.
     */
    public void onClickIvCalling() {
        AnchorProfile host = getCurrentProfile();
        CallProtocol.CallData callData = VideoGameCallManager.getSingleton().getCallData();
        if (callData != null && host != null) {
            VideoGameCallManager.getSingleton().hangup(host.getUid(), callData.getGameId(),
                    VideoGameCallManager.HANGUP_CANCEL);
            PrivateChatManager.getSingleton().recordCall(host);
            GameEventReporter.getInstance().reportHangup(this, host.getUid(), callData.getGameId());
        }
        setCallingVisible(false);
        refreshBottomBar();
    }

    /**
     * Game type 4 plays dice and 5 plays stone; other types only hide the start banner.
     */
    public void onClickIvGameStartImg() {
        hideGameStart();
        TruthGameState gameState = VideoGameCallManager.getSingleton().getGameState();
        if (gameState != null) {
            if (gameState.getgT() == 4) {
                playDice(gameState);
            } else if (gameState.getgT() == 5) {
                playStone(gameState);
            }
        }
    }

    public void onClickIvJudgeBad() {
        VideoGameCallManager.getSingleton().judgeCall(false);
        layoutJudge.setVisibility(View.GONE);
    }

    public void onClickIvJudgeGood() {
        VideoGameCallManager.getSingleton().judgeCall(true);
        layoutJudge.setVisibility(View.GONE);
    }

    public void onClickIvLeft() {
        close();
    }

    /**
     * Refused while a small game is running.
     */
    public void onClickIvPlayGameChat() {
        TruthGameState gameState = VideoGameCallManager.getSingleton().getGameState();
        if (gameState != null && gameState.isbSmallGamePlaying()) {
            showToast(ResourceUtils.getString(R.string.in_the_game));
            return;
        }
        layoutGameChoice.setVisibility(View.VISIBLE);
        if (ibSwitchCameraChat.getVisibility() != View.GONE) {
            ibSwitchCameraChat.setVisibility(View.GONE);
            ibCloseChat.setVisibility(View.VISIBLE);
        }
    }

    public void onClickIvRight() {
        // topMenu exists once refreshSelfInfo has run.
        topMenu.showAt(ivRight);
    }

    public void onClickIvRightChat() {
        if (chatMenu != null) {
            chatMenu.showAt(ivRightChat);
        }
    }

    public void onClickIvRoomCardChat() {
        layoutGameChoice.setVisibility(View.GONE);
        ibCloseChat.setVisibility(View.VISIBLE);
        ibSwitchCameraChat.setVisibility(View.GONE);
        showGiftPanel();
    }

    /**
     * Toggles the camera switch button; the close button stays visible either way.
     */
    public void onClickIvSettingChat() {
        if (ibSwitchCameraChat.getVisibility() != View.VISIBLE) {
            ibCloseChat.setVisibility(View.VISIBLE);
            ibSwitchCameraChat.setVisibility(View.VISIBLE);
        } else {
            ibCloseChat.setVisibility(View.VISIBLE);
            ibSwitchCameraChat.setVisibility(View.GONE);
        }
        if (layoutGameChoice.getVisibility() != View.GONE) {
            layoutGameChoice.setVisibility(View.GONE);
        }
    }

    public void onClickIvTouziOpen() {
        VideoGameCallManager.getSingleton().openDice();
    }

    public void onClickLocalVideoViewContainer() {
        swapVideoViews();
    }

    /**
     * Choice 0 hangs up to move on to the next match call.
     */
    public void onClickMatchExit() {
        dismissHintDialog();
        hintDialog = VideoGameDialogs.showHintDialog(this, getString(R.string.tip_exit_match_to_next_call),
                getString(R.string.match_next), getString(R.string.no), new DialogCallback2() {
            @Override
            public void onResult(int position, DialogCallback2.DialogResult result) {
                if (position == 0) {
                    hangup();
                }
            }
        });
    }

    /**
     * Choice 0 leaves matching, tells the manager with the current game id (or null) and hangs up.
     */
    public void onClickMatchQuit() {
        dismissHintDialog();
        hintDialog = VideoGameDialogs.showHintDialog(this, getString(R.string.tip_exit_match_call),
                getString(R.string.match_quit), getString(R.string.later), new DialogCallback2() {
            @Override
            public void onResult(int position, DialogCallback2.DialogResult result) {
                if (position == 0) {
                    PageRouter.quitMatch();
                    CallProtocol.CallData callData = VideoGameCallManager.getSingleton().getCallData();
                    String gameId = callData != null ? callData.getGameId() : null;
                    VideoGameCallManager.getSingleton().quitMatch(gameId);
                    hangup();
                }
            }
        });
    }

    public void onClickRlChat() {
        AnchorProfile profile = getCurrentProfile();
        if (profile != null && profile.getUid() != null) {
            PageRouter.openChat(profile.getUid());
        }
    }

    /**
     * Follows or unfollows the focused profile, or the call's host when none; the button updates
     * when FriendManager posts its event.
     */
    public void onClickRlFollow() {
        AnchorProfile host = getCurrentProfile();
        if (host == null) {
            host = VideoGameCallManager.getSingleton().getCurrentHost();
        }
        if (host != null && host.getUid() != null) {
            UserProfile userProfile = new UserProfile();
            userProfile.uid = host.getUid();
            userProfile.headerUrl = host.getAvatar();
            userProfile.nickName = host.getNickName();
            if (FriendManager.getSingleton().isFollowed(host.getUid())) {
                FriendManager.getSingleton().unfollow(host.getUid());
            } else {
                FriendManager.getSingleton().follow(userProfile);
            }
        }
    }

    public void onClickRlJudgeFollow() {
        AnchorProfile host = VideoGameCallManager.getSingleton().getCurrentHost();
        if (host != null && host.getUid() != null) {
            UserProfile userProfile = new UserProfile();
            userProfile.uid = host.getUid();
            userProfile.headerUrl = host.getAvatar();
            userProfile.nickName = host.getNickName();
            if (FriendManager.getSingleton().isFollowed(host.getUid())) {
                FriendManager.getSingleton().unfollow(host.getUid());
            } else {
                FriendManager.getSingleton().follow(userProfile);
            }
        }
    }

    public void onClickTextChat() {
        showInputBar();
    }

    /**
     * close() runs first; the state and view updates that follow still run while the page
     * finishes.
     */
    public void onClickTvBottomSwitch() {
        exit(Boolean.valueOf(false));
        setCallingVisible(false);
        changeState("scan");
        ivBottomRight.setTag("scan");
    }

    /**
     * Tapping the game area closes the game choice and the camera switch.
     */
    public void onClickVGameChat() {
        if (layoutGameChoice.getVisibility() != View.GONE) {
            layoutGameChoice.setVisibility(View.GONE);
        }
        if (ibSwitchCameraChat.getVisibility() != View.GONE) {
            ibSwitchCameraChat.setVisibility(View.GONE);
            ibCloseChat.setVisibility(View.VISIBLE);
        }
    }

    public void onClickivReportChat() {
        AnchorProfile host = getCurrentProfile();
        if (host != null) {
            ReportManager.getSingleton().report(host.getUid());
        }
    }

    /**
     * Order matters: changeState(null) runs the initial "init" state before views are set up, and
     * handleExtras then runs the state asked for by the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ULog.log("CallChatActivity onCreate start.");
        if (this.mSwipeBackHelper != null) {
            this.mSwipeBackHelper.setSwipeBackEnable(false);
        }
        // 128 is FLAG_KEEP_SCREEN_ON.
        getWindow().clearFlags(128);
        getWindow().addFlags(6815872);
        changeState(null);
        initViews();
        VideoGameCallManager.getSingleton().onCallPageCreated();
        UserLanguageManager.getInstance().requestLanguage(getTargetUid());
        ULog.log("CallChatActivity onCreate end.");
        handleExtras(getIntent().getExtras());
        // Read after handleExtras, so the first message after launch already uses the saved
        // translate setting.
        translateEnabled = Translator.getInstance().isEnabled();
    }

    @Override
    protected void onDestroy() {
        // Releasing before super.onDestroy turns any queued countdown message into a no-op.
        if (handler != null) {
            handler.release();
        }
        super.onDestroy();
        if (ivRoomCardChat != null) {
            ivRoomCardChat.stopAnimation();
        }
        ivRoomCardChat = null;
        if (rbMatch != null) {
            rbMatch.stopRippleAnimation();
        }
        leaveRoom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileUploadEvent(FileUploader.UploadResult result) {
        // Results without a path or link are ignored; the progress dialog closes for every
        // complete result.
        if (result != null && !StringUtils.isEmpty(result.getFilePath()) && !StringUtils.isEmpty(result.getLink())) {
            ULog.log("onFileUploadEvent getProgress:" + result.getProgress());
            dismissProcessDialog();
            if (result.getFilePath().equals(pendingFilePath)) {
                VideoGameCallManager.getSingleton().sendImageMessage(result.getLink());
            }
        }
    }

    @Subscribe
    public void onForbiddenUser(BlockManager.BlockChangedEvent event) {
        // Blocking the other party ends the call and leaves the page.
        if (BlockManager.getSingleton().isBlocked(getTargetUid())) {
            hangup();
            close();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameNoticeEvent(VideoGameCallManager.CallStateEvent event) {
        ULog.log("onGameNoticeEvent");
        super.onGameNoticeEvent(event);
        AnchorProfile self = VideoGameCallManager.getSingleton().getSelf();
        switch (event.getType()) {
            // An incoming call moves to the "call" state only when the event carries data, call
            // info and a caller with a uid.
            case VideoGameCallManager.STATE_INCOMING: {
                if (event.getData() != null && event.getCallInfo() != null) {
                    AnchorProfile caller = (AnchorProfile) event.getExtra();
                    if (caller != null && !StringUtils.isEmpty(caller.getUid())) {
                        changeState("call");
                    }
                }
                break;
            }
            // Hides the ringing view, runs the end-of-call flow, then refreshes the user's
            // balance.
            case VideoGameCallManager.STATE_ENDED: {
                if (event.getData() == null || event.getCallInfo() == null) {
                    return;
                }
                hideCalledView();
                onCallEnded((AnchorProfile) event.getExtra(), event.getCallInfo());
                if (self != null) {
                    self.requestUpdate();
                }
                break;
            }
            case VideoGameCallManager.STATE_ANSWERED: {
                if (event.getData() == null || event.getCallInfo() == null) {
                    return;
                }
                onCallAnswered((AnchorProfile) event.getExtra(), event.getCallInfo());
                break;
            }
            // Combo example: gifts A, A, B give 1, 2, 1. A gift sent by the logged-in user shows
            // the user's avatar; one from the other side also shows "+offset" with the diamond
            // animation.
            case VideoGameCallManager.STATE_GIFT: {
                if (event.getData() == null) {
                    return;
                }
                TruthGameState gift = (TruthGameState) event.getData();
                if (gift != null && !StringUtils.isEmpty(gift.giftId)) {
                    if (StringUtils.isEmpty(lastGiftId)) {
                        giftCombo = 1;
                    } else if (lastGiftId.equals(gift.giftId)) {
                        giftCombo++;
                    } else {
                        giftCombo = 1;
                    }
                    lastGiftId = gift.giftId;
                    String avatar;
                    if (gift.fid.equals(MeowApp.getInstance().getLoginUid())) {
                        avatar = VideoGameCallManager.getSingleton().getSelf().getAvatar();
                    } else {
                        avatar = VideoGameCallManager.getSingleton().getCurrentHost().getAvatar();
                        tvDiamondAdd.setText("+" + gift.offset);
                        playDiamondAnim();
                    }
                    giftMessageAnimView.setVisibility(View.VISIBLE);
                    giftMessageAnimView.showGift(avatar, gift.imageUrl, "" + giftCombo, gift.offset);
                    playGiftAnimation(gift.giftId);
                }
                break;
            }
            case VideoGameCallManager.STATE_FEEDBACK: {
                if (event.getData() == null || !(event.getData() instanceof VideoGameCallManager.GameFeedback)) {
                    return;
                }
                showReceivedJudge((VideoGameCallManager.GameFeedback) event.getData());
                break;
            }
            case VideoGameCallManager.STATE_DIAMONDS: {
                if (VideoGameCallManager.getSingleton().isHost() && self != null) {
                    tvCardNumChat.setText("" + self.getDiamonds());
                }
                break;
            }
            // A host change is only shown while browsing.
            case VideoGameCallManager.STATE_HOST_CHANGED: {
                if (chatState != null && chatState.equals("scan")) {
                    AnchorProfile host = VideoGameCallManager.getSingleton().getCurrentHost();
                    setFocusedHost(host);
                    showHostInfo(host);
                    prepareCalling(host);
                }
                break;
            }
            case VideoGameCallManager.STATE_RESUME_CHAT:
                changeState("chat");
                break;
            // Shows the gift request and starts the one-second countdown with handler message 0;
            // when it runs out, message 1 hides the request.
            case VideoGameCallManager.STATE_GIFT_REQUEST:
                if (event.getData() != null) {
                    TruthGameState gift = (TruthGameState) event.getData();
                    if (gift != null && !StringUtils.isBlank(gift.giftId)) {
                        if (gift.fid.equals(MeowApp.getInstance().getLoginUid())) {
                            VideoGameCallManager.getSingleton().getSelf().getAvatar();
                        } else {
                            AnchorProfile host = VideoGameCallManager.getSingleton().getCurrentHost();
                            (host == null ? getCurrentProfile() : host).getAvatar();
                        }
                        giftTimer = gift.getTimer();
                        ll_ask_gift_send_layout.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().load(iv_ask_gift_image, gift.imageUrl);
                        Glide.with(this).load(gift.imageUrl).into(iv_ask_gift_image);
                        pendingGift = gift;
                        handler.sendEmptyMessage(0);
                    }
                }
                break;
            // Any other type is passed to handleGameEvent.
            default:
                handleGameEvent(event);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftMgrEvent(GiftManager.GiftEvent event) {
        // Only command 145 is handled. Success while browsing shows a toast; failure in chat with
        // error code "050101" opens card purchase. The balance is refreshed in every case.
        if (event != null && event.getCommandId() == 145) {
            if (event.getResultCode() == 0 && chatState.equals("scan")) {
                ToastUtils.showRes(R.string.send_gift_success);
            } else if (event.getResultCode() != 0 && chatState.equals("chat") && "050101".equals(event.getErrorCode())) {
                showCardPanel();
            }
            refreshBalance();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleExtras(intent.getExtras());
    }

    @Subscribe
    public void onRecvAskGift(PlainModel event) {
        hideGiftPanel();
    }

    @Subscribe
    public void onRecvGooglePayResult(FlagHolder flag) {
        // Only results flagged "CALL_CHAT" belong to this page.
        if (!"CALL_CHAT".equals(flag.text)) {
            return;
        }
        // The last product decides whether the result is reported as a subscription or a one-time
        // purchase; success also closes the matching panel.
        RechargeProduct product = PaymentManager.getSingleton().getLastProduct();
        boolean success = flag.enabled;
        String noPrice = null;
        if (success) {
            if (product != null && product.isSubscription()) {
                hideVipPanel();
                btn_buy_subscribe_vip.setVisibility(View.GONE);
                GameEventReporter.getInstance().reportVipSuccess(getTargetUid(), GameEventReporter.fromPage("0"),
                        product != null ? product.getProductId() : null, product != null ? product.getPrice() : noPrice);
            } else {
                hideCardPanel();
                GameEventReporter.getInstance().reportPaySuccess(getTargetUid(), GameEventReporter.fromPage("0"),
                        product != null ? product.getProductId() : null, product != null ? product.getPrice() : noPrice);
            }
        } else if (product != null && product.isSubscription()) {
            GameEventReporter.getInstance().reportVipFail(getTargetUid(), GameEventReporter.fromPage("0"),
                    product != null ? product.getProductId() : null, product != null ? product.getPrice() : noPrice);
        } else {
            GameEventReporter.getInstance().reportPayFail(getTargetUid(), GameEventReporter.fromPage("0"),
                    product != null ? product.getProductId() : null, product != null ? product.getPrice() : noPrice);
        }
        refreshBalance();
    }

    @Subscribe
    public void onRecvTranslate(Translator.TranslateMessage message) {
        // Only translations started by the input bar (source "2") are sent.
        if ("2".equals(message.sourceLanguage)) {
            VideoGameCallManager.getSingleton().sendTextMessage(message.sourceText, message.translatedText);
        }
    }

    /**
     * Type 135 is a follow change, type 136 the relation the server holds (asked for when a host's
     * page shows her). Only the current host's updates the in-call and rating follow buttons that
     * are showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelationMgrEvent(FriendManager.MessageEvent event) {
        if (event.getType() != 135 && event.getType() != 136) {
            return;
        }
        AnchorProfile host = VideoGameCallManager.getSingleton().getCurrentHost();
        if (host == null) {
            host = getCurrentProfile();
        }
        if (host != null && host.getUid() != null && event != null) {
            String userId = event.uid;
            if (userId != null && userId.equals(host.getUid())) {
                boolean isFollowed = event.liked;
                if (rlFollow.getVisibility() == View.VISIBLE) {
                    updateFollowState(isFollowed);
                }
                if (layoutJudgeMaster.getVisibility() == View.VISIBLE) {
                    if (isFollowed) {
                        tvJudgeFollow.setText(ResourceUtils.getString(R.string.followed));
                        tvJudgeFollow.setTextColor(ResourceUtils.getColor(R.color.font_color_6));
                        Drawable img = getResources().getDrawable(R.drawable.o_uc_icon_fr_s);
                        img.setBounds(6, 0, img.getMinimumWidth(), img.getMinimumHeight());
                        tvJudgeFollow.setCompoundDrawables(img, null, null, null);
                        rlJudgeFollow.setBackgroundResource(R.drawable.bg_corner_followed_bg2);
                    } else {
                        tvJudgeFollow.setText(ResourceUtils.getString(R.string.follow));
                        tvJudgeFollow.setTextColor(ResourceUtils.getColor(R.color.font_color_2));
                        Drawable img = getResources().getDrawable(R.drawable.o_uc_icon_fr_n);
                        img.setBounds(6, 0, img.getMinimumWidth(), img.getMinimumHeight());
                        tvJudgeFollow.setCompoundDrawables(img, null, null, null);
                        rlJudgeFollow.setBackgroundResource(R.drawable.bg_corner_follow_bg);
                    }
                }
            }
        }
    }

    /**
     * After returning from the media picker the refresh is skipped once; otherwise profiles are
     * refreshed, the manager notified, the current state re-run and gifts reloaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ULog.log("CallChatActivity onResume start.");
        if (skipNextResume) {
            skipNextResume = false;
            return;
        }
        ULog.log("CallChatActivity onResume 1.");
        UserProfileManager.getSingleton().refresh();
        VideoGameCallManager.getSingleton().onCallPageResumed();
        changeState(chatState);
        GiftManager.getInstance().loadGifts();
        ULog.log("CallChatActivity onResume end.");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserOperateEvent(AccountManager.ResultEvent event) {
        // Command 31 succeeding sends the user to login and closes this page.
        if (event.getCommandId() == 31 && event.getResultCode() == 0) {
            PageRouter.openLoginPage();
            close();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileMgrEvent(UserProfileManager.ProfileEvent event) {
        // Command 20 refreshes self info; 81 swaps in the requested profile, redraws the calling
        // header and re-runs the state; 187 refreshes the ringing view's icon.
        if (event != null && event.getCommandId() >= 0) {
            int commandId = event.getCommandId();
            if (commandId != 20) {
                if (commandId != 81) {
                    if (commandId == 187) {
                        refreshCalledView();
                    }
                } else {
                    if (getCurrentUserId() != null) {
                        setFocusedHost(UserProfileManager.getSingleton().getProfile(getCurrentUserId()));
                    }
                    updateCallingHeader();
                    changeState(chatState);
                }
            } else {
                refreshSelfInfo();
            }
        }
    }

    @Subscribe
    public void onVGAppraiseMgrEvent(VideoTagManager.TagEvent event) {
        // Command 150 succeeding means comments arrived; they are drawn for the user id in the
        // event.
        if (event.getCommandId() == 150 && event.getResultCode() == 0) {
            showComments(event.userId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVGUMessageEvent(VideoGameCallManager.CallNoticeEvent event) {
        // Removing pending countdown messages first keeps a single 20-second countdown running.
        handler.removeMessages(2);
        messageCountdown = 20;
        handler.sendEmptyMessage(2);
        textChatAdapter.addMessages(event.getNoticeMessage());
        recyclerViewTextMsg.setVisibility(View.VISIBLE);
        // Scrolls to the newest message 500 ms later, after the adapter has added it.
        AsyncRunner.runDelayed(500L, new EventCallback() {
            @Override
            public void onCallback(Object... params) {
                textChatLayoutManager.scrollToPositionWithOffset(textChatAdapter.getItemCount() - 1, 0);
            }
        });
    }

    @Subscribe
    public void onVideoGameFragmentEvent(UserProfileFragment.ProfileActionEvent menuEvent) {
        if (menuEvent != null) {
            // Profile page actions: 1 shows comments, 2 opens the video picker, 3 opens an
            // anonymous gift panel for the focused host.
            int type = menuEvent.getType();
            if (type != 1) {
                if (type != 2) {
                    if (type == 3 && getFocusedHost() != null) {
                        showGiftFragment(getFocusedHost().getUid(), true, false);
                    }
                } else {
                    showVideoPicker();
                }
            } else {
                showUserComments();
            }
        }
    }

    /**
     * Call manager results keyed by command id; negative ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameCallManager.CallDataEvent event) {
        ULog.log("onVideoGameMgrEvent event.getCommandId()=" + (event != null ? (Object) Integer.valueOf(event.getCommandId()) : "unknown"));
        if (event == null || event.getCommandId() < 0) {
            return;
        }
        AnchorProfile self = VideoGameCallManager.getSingleton().getSelf();
        switch (event.getCommandId()) {
            case 17:
            case 83:
                return;
            // A profile answer swaps in the requested profile when successful and re-runs the
            // current state either way.
            case 81: {
                if (event.getResultCode() == 0 && getCurrentUserId() != null) {
                    setFocusedHost(UserProfileManager.getSingleton().getProfile(getCurrentUserId()));
                }
                changeState(chatState);
                return;
            }
            case 101: {
                if (!VideoGameCallManager.getSingleton().isHost()) {
                    tvCardNumChat.setText("" + self.getBalance());
                }
                return;
            }
            case 110: {
                if (event.getResultCode() == 0) {
                    AnchorProfile user = VideoGameCallManager.getSingleton().getSelf();
                    if (user != null) {
                        tvDesc.setText(new StringBuilder().append(user.getPriceDesc()).append(user.getPriceUnit()));
                    }
                }
                return;
            }
            // Success enters chat without a ready remote stream.
            case 182: {
                if (event.getResultCode() == 0) {
                    enterChat(false);
                }
                return;
            }
            case 89: {
                if (self != null) {
                    tvCardNumChat.setText("" + self.getBalance());
                }
                return;
            }
            case 94: {
                if (event.getResultCode() == 0 && self != null) {
                    refreshOnlineStatus();
                }
                return;
            }
            // Result of accepting an incoming call: success enters chat; failure goes back to
            // browsing and may close the page.
            case 95: {
                hideCalledView();
                if (event.getResultCode() == 0) {
                    enterChat(false);
                    return;
                }
                changeState("scan");
                closeIfNoProfile();
                return;
            }
            case 129: {
                if (event.getResultCode() == 0) {
                    if (layoutReceiveJudgeMaster.getVisibility() == View.VISIBLE) {
                        event.getPayload();
                    }
                    if (layoutUserComment.getVisibility() == View.VISIBLE) {
                        event.getPayload();
                    }
                }
                return;
            }
            case 130: {
                if (event.getResultCode() == 0) {
                    updateOrderState(0);
                }
                return;
            }
            // Enters chat with the remote stream ready only when the result succeeds and the
            // stream could be set.
            case 180: {
                pendingUserId = null;
                if (event.getResultCode() == 0 && event.getCommandId() == 180 && hasRemoteStream()) {
                    enterChat(true);
                }
                return;
            }
            case 84: {
                event.getResultCode();
                showHostInfo(VideoGameCallManager.getSingleton().getMatchedHost());
                return;
            }
            // Outgoing call result. Failure resets the bottom bar; success joins the game's room
            // right away and shows the notice.
            case 85: {
                if (event.getResultCode() != 0) {
                    ivBottomRight.setTag("scan");
                    refreshBottomBar();
                } else if (event.getPayload() != null) {
                    CallProtocol.CallData callData = (CallProtocol.CallData) event.getPayload();
                    joinCalledRoom(callData.getGameId());
                    tvDesc.setText(callData.getNotice());
                    if (tvLevelCalling != null) {
                        tvLevelCalling.setText(callData.getNotice());
                    }
                }
                // A call hint means the call cannot go ahead: the room is left, the hint shown
                // with the calling overlay, and any recommended hosts listed.
                if (event.getCallHint() != null) {
                    leaveRoom();
                    hideGameViews();
                    ToastUtils.showText(event.getCallHint().getSubTitle());
                    setCallingVisible(true);
                    ivDelayLoading.setVisibility(View.GONE);
                    tvDelayTip.setVisibility(View.GONE);
                    showCallHint(event.getCallHint());
                    if (event.getPayload() != null) {
                        showRecommendHosts((List) event.getPayload());
                    }
                }
                return;
            }
            // Outgoing call ended. Error "110107" enters chat instead; a hint while calling is
            // shown in place. Otherwise the chat resets and the rating sheet may open, else the
            // page may close.
            case 86: {
                pendingUserId = null;
                if (self != null) {
                    if (event.getErrorCode() != null && "110107".equals(event.getErrorCode())) {
                        enterChat(false);
                        return;
                    }
                    if (event.getCallHint() != null && layoutCalling.getVisibility() == View.VISIBLE) {
                        leaveRoom();
                        hideGameViews();
                        showCallHint(event.getCallHint());
                        if (event.getPayload() != null) {
                            List hostList = (List) event.getPayload();
                            if (hostList != null && hostList.size() > 0) {
                                showRecommendHosts(hostList);
                            }
                        }
                        return;
                    }
                    resetChatViews();
                    changeState("scan");
                    if (VideoGameCallManager.getSingleton().isJudgeEnabled()) {
                        if (!showJudgeMaster()) {
                            closeIfNoProfile();
                        }
                        return;
                    }
                    closeIfNoProfile();
                }
                return;
            }
            case 106: {
                if (event.getResultCode() == 0) {
                    VideoGameCallManager.getSingleton().getSelf();
                }
                return;
            }
            // Matched host found: focus it, re-run the state and call it; with no match the page
            // closes.
            case 107: {
                event.getResultCode();
                AnchorProfile host = VideoGameCallManager.getSingleton().getMatchedHost();
                if (host != null) {
                    setFocusedHost(host);
                    changeState(chatState);
                    callUser(host.getUid());
                    return;
                }
                close();
                return;
            }
            // Command 179 succeeding sets the remote stream; error "200136" on either command
            // opens card purchase.
            case 88:
            case 179: {
                if (event != null && event.getCommandId() == 179 && event.getResultCode() == 0) {
                    hasRemoteStream();
                }
                if (event != null && event.getErrorCode() != null && "200136".equals(event.getErrorCode())) {
                    showCardPanel();
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void hideVipPurchase() {
        hideVipPanel();
    }

    @Override
    public void showPlaying() {
        hideConnectTip();
    }

    @Override
    public FrameLayout getMainContainer() {
        return fakeVideoView;
    }

    /**
     * LiveRoomViews containers: fakeVideoView is the main container, localVideoViewContainer the
     * preview and remoteVideoViewContainer the player.
     */
    @Override
    public FrameLayout getPreviewContainer() {
        return localVideoViewContainer;
    }

    /**
     * One tick of a countdown. A total of 2 routes it to the calling header and delay spinner; any
     * other non-negative total is the remaining call time. Negative values show as 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTimer(VideoGameCallManager.CallCountEvent event) {
        if (event != null && event.getCallCountTotal() >= 0) {
            AnchorProfile self = VideoGameCallManager.getSingleton().getSelf();
            int value = event.getCallCountValue();
            if (value < 0) {
                value = 0;
            }
            String timeStr = DateUtils.formatSeconds(value);
            if (event.getCallCountTotal() != 2) {
                CallProtocol.CallData callData = VideoGameCallManager.getSingleton().getCallData();
                boolean matchTruthCall;
                if (callData != null) {
                    matchTruthCall = callData.isMatchTruthCall();
                } else {
                    matchTruthCall = false;
                }
                if (!VideoGameCallManager.getSingleton().isHost()) {
                    AnchorProfile host = VideoGameCallManager.getSingleton().getCurrentHost();
                    int balance = self.getBalance();
                    int hostPrice;
                    if (host != null) {
                        hostPrice = host.getCallPrice();
                    } else {
                        hostPrice = 0;
                    }
                    // Normal calls: at 45 s the low-balance tip shows if the balance is below the
                    // host price or not positive; from 44 to 31 its state is kept; at 30 more time
                    // is requested automatically; at 30 and below the tip is hidden.
                    if (!matchTruthCall) {
                        tvCardNumChat.setText("" + balance);
                        if (value == 45) {
                            if (balance < hostPrice || balance <= 0) {
                                tvAddTimeAutoTips.show();
                            }
                        } else if (value < 45 && value > 30) {
                            if (tvAddTimeAutoTips.isShowing()) {
                                tvAddTimeAutoTips.show();
                            } else {
                                tvAddTimeAutoTips.hide();
                            }
                        } else {
                            if (value == 30) {
                                requestAddTime(host, callData);
                            }
                            tvAddTimeAutoTips.hide();
                        }
                    } else if (value == 25) {
                        if (balance < hostPrice || balance <= 0) {
                            tvAddTimeAutoTips.show();
                        }
                    } else if (value < 25 && value > 10) {
                        if (tvAddTimeAutoTips.isShowing()) {
                            tvAddTimeAutoTips.show();
                        } else {
                            tvAddTimeAutoTips.hide();
                        }
                    } else {
                        if (value == 10) {
                            requestAddTime(host, callData);
                        }
                        tvAddTimeAutoTips.hide();
                    }
                    // The warning starts at 21 with the bar at 20, then each second below sets the
                    // bar to the seconds left and alternates colour: 14 is even and shows
                    // font_color_0, 15 shows font_color_2. At 0 or above 21 it stops.
                    if (value == 21) {
                        AnimationHelper.getInstance().startTimeWarning(timeView2, tvTimeChat);
                        timeView2.setVisibility(View.VISIBLE);
                        timeView2.setProgress(20);
                    } else if (value <= 20 && value > 0) {
                        timeView2.setProgress(value);
                        if (value % 2 == 0) {
                            tvTimeChat.setTextColor(ResourceUtils.getColor(R.color.font_color_0));
                        } else {
                            tvTimeChat.setTextColor(ResourceUtils.getColor(R.color.font_color_2));
                        }
                    } else {
                        AnimationHelper.getInstance().stopTimeWarning();
                        tvTimeChat.setTextColor(ResourceUtils.getColor(R.color.font_color_0));
                        timeView2.setVisibility(View.GONE);
                    }
                } else if (value < 30) {
                    if (value == 29) {
                        tvAddTimeTips.showRemindTip();
                    }
                } else {
                    tvAddTimeTips.hideTip();
                }
                tvTimeChat.setText(timeStr);
                // In match calls the exit ripple runs from 20 seconds and stops at 0 or above 20.
                if (matchTruthCall) {
                    if (value == 20) {
                        rbMatch.startRippleAnimation();
                        ivMatchExit.setBackgroundResource(R.drawable.bg_circle_bg1);
                    } else if (value == 0 || value > 20) {
                        rbMatch.stopRippleAnimation();
                        ivMatchExit.setBackgroundResource(R.drawable.bg_circle_bg_color_0_50);
                    }
                }
                // Only the caller hangs up at zero.
                if (value == 0 && !VideoGameCallManager.getSingleton().isHost()) {
                    onCallTimeUp();
                }
            } else {
                callTimeText.setText(timeStr);
                waitDestText.tickDots();
                updateCalledTimer(timeStr);
                onCallingTick(value);
            }
        }
    }

    @Override
    public FrameLayout getPlayContainer() {
        return remoteVideoViewContainer;
    }

    @Override
    public void showOffline() {
        showConnectTip(R.string.remote_user_leave);
    }

    @Override
    public void showLoading() {
        showConnectTip(R.string.vg_connect_tip);
    }

    public boolean isScanState() {
        String state = chatState;
        // True for any state ending in "scan".
        return state != null && state.endsWith("scan");
    }

    /**
     * The virtual flag is set on every show, so the same fragment serves both purchase and
     * virtual-call flows.
     */
    private void showVipPanel(boolean virtualCall) {
        if (vipFragment == null) {
            vipFragment = VipPurchaseFragment.newInstance(
                    getCurrentProfile() != null ? getCurrentProfile().getUid() : null, "0");
            vipFragment.setPurchaseListener(this);
        }
        vipFragment.setVirtualCall(virtualCall);
        FragmentUtils.show(getSupportFragmentManager(), R.id.vip_content, vipFragment);
        vip_content.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the comment list from VideoTagManager's cache; an empty id leaves it blank.
     */
    private void showComments(String userId) {
        commentContent.removeAllViews();
        if (StringUtils.isEmpty(userId)) {
            return;
        }
        ArrayList<ReviewRecord> userComments = VideoTagManager.getSingleton().getComments(userId);
        if (userComments != null) {
            for (int i = 0; i < userComments.size(); i++) {
                ReviewRecord commentRecord = userComments.get(i);
                View view = getLayoutInflater().inflate(R.layout.user_comment_list_item, null);
                CircleImageView itemHead = (CircleImageView) view.findViewById(R.id.user_head);
                TextView itemNick = (TextView) view.findViewById(R.id.user_nick);
                TextView itemComment = (TextView) view.findViewById(R.id.tv_commnet);
                TextView itemTime = (TextView) view.findViewById(R.id.recv_judge_time);
                RatingBar itemRating = (RatingBar) view.findViewById(R.id.ratingbarReceiveJudge);
                ImageView ivType = (ImageView) view.findViewById(R.id.ivType);
                ImageLoader.getInstance().loadAvatar(itemHead, commentRecord.headImg);
                itemNick.setText(commentRecord.nickName);
                itemComment.setText(commentRecord.keys);
                itemTime.setText(commentRecord.createTime);
                // Type 1 shows the praise icon; any other type the diss icon.
                if (commentRecord.type == 1) {
                    ivType.setImageResource(R.drawable.eva_icon_praise_n);
                } else {
                    ivType.setImageResource(R.drawable.eva_icon_diss_n);
                }
                if (!StringUtils.isEmpty(commentRecord.score)) {
                    // Scores out of 10 are halved into stars: "7" shows 3.5 stars.
                    itemRating.setRating(Float.parseFloat(commentRecord.score) / 2.0F);
                }
                commentContent.addView(view);
            }
        }
    }

    /**
     * Plays a gift's full-screen animation if its file is already on disk; an unknown id does
     * nothing, and an animation not yet downloaded is only queued for download.
     */
    private void playGiftAnimation(String giftId) {
        if (StringUtils.isEmpty(giftId)) {
            return;
        }
        GiftInfo gift = null;
        List<GiftInfo> giftInfos = GiftManager.getInstance().getGifts();
        if (giftInfos != null) {
            Iterator<GiftInfo> it = giftInfos.iterator();
            while (it.hasNext()) {
                GiftInfo next = it.next();
                if (next.giftId.equals(giftId)) {
                    gift = next;
                    break;
                }
            }
        }
        if (gift != null) {
            if (GiftManager.getInstance().isDownloaded(gift.animationUrl)) {
                String filePath = GiftManager.getInstance().getAnimationPath(gift.animationUrl);
                if (new File(filePath).exists()) {
                    giftAnimView.setLayoutParams(new RelativeLayout.LayoutParams(DisplayUtil.getScreenWidth(this),
                            DisplayUtil.getScreenHeight(this)));
                    giftAnimView.setVisibility(View.VISIBLE);
                    final GiftInfo playingGift = gift;
                    // Autoplay is off, so the drawable is started here once the image is set, with
                    // a listener that stops it on its last frame so it plays once.
                    BaseControllerListener listener = new BaseControllerListener() {
                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            super.onFailure(id, throwable);
                        }

                        @Override
                        public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
                            if (anim != null && anim instanceof AnimatedDrawable2) {
                                final AnimatedDrawable2 drawable = (AnimatedDrawable2) anim;
                                drawable.setAnimationListener(new AnimationListener() {
                                    @Override
                                    public void onAnimationFrame(AnimatedDrawable2 animatedDrawable, int frameNumber) {
                                        int frameCount = drawable.getFrameCount();
                                        drawable.getDroppedFrames();
                                        if (frameNumber == frameCount - 1) {
                                            drawable.stop();
                                            giftAnimView.setVisibility(View.GONE);
                                        }
                                    }

                                    @Override
                                    public void onAnimationStart(AnimatedDrawable2 animatedDrawable) {
                                        // The gift's sound plays with the animation when its file
                                        // exists.
                                        String soundPath = GiftManager.getInstance().getSoundPath(playingGift.animationUrl);
                                        if (new File(soundPath).exists()) {
                                            playGiftSound(soundPath);
                                        }
                                    }

                                    @Override
                                    public void onAnimationStop(AnimatedDrawable2 animatedDrawable) {
                                        giftAnimView.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onAnimationRepeat(AnimatedDrawable2 animatedDrawable) {}

                                    @Override
                                    public void onAnimationReset(AnimatedDrawable2 animatedDrawable) {}
                                });
                                drawable.start();
                            }
                        }
                    };
                    AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                            .setUri(Uri.fromFile(new File(filePath))).setControllerListener(listener)
                            .setAutoPlayAnimations(false).build();
                    giftAnimView.setController(draweeController);
                }
            } else {
                GiftManager.getInstance().download(giftId);
            }
        }
    }

    private void postImagePicked(String filePath) {
        CallEventMessage message = new CallEventMessage();
        message.setEventData(filePath);
        message.setEventType(2);
        EventBus.getDefault().post(message);
    }

    /**
     * Refused while a small game runs; nothing starts without host and call data.
     */
    private void startSmallGame(int gameType) {
        layoutGameChoice.setVisibility(View.GONE);
        AnchorProfile host = VideoGameCallManager.getSingleton().getCurrentHost();
        CallProtocol.CallData callData = VideoGameCallManager.getSingleton().getCallData();
        if (host != null && callData != null) {
            TruthGameState gameState = VideoGameCallManager.getSingleton().getGameState();
            if (gameState != null && gameState.isbSmallGamePlaying()) {
                showToast(ResourceUtils.getString(R.string.in_the_game));
                return;
            }
            GameEventReporter.getInstance().reportGameStart(this, gameType);
            VideoGameCallManager.getSingleton().startGame(callData.getGameId(), host.getUid(), gameType);
        }
    }

    /**
     * Places the call, reports it and switches to the calling overlay for the focused profile.
     */
    private void callUser(String uid) {
        VideoGameCallManager.getSingleton().call(uid, getCallFromType());
        GameEventReporter.getInstance().reportCall(this, uid);
        refreshCallingProfile();
    }

    private void playGiftSound(String filePath) {
        playSound(filePath);
    }

    private void playSound(String filePath) {
        LiveRoomManager.getInstance().playSound(filePath);
    }

    private void updateCalledTimer(String value) {
        calledView.setAcceptTimerText(value);
    }

    /**
     * A blank argument re-runs the current state. Only entering "chat" from another state resets
     * the time warning, add-time tips and permission view; re-running "chat", as onResume does,
     * keeps them. Unknown states do nothing.
     */
    private void changeState(String newState) {
        Log.e("CallChatActivity", "updateChangeState newType=" + newState + ", type=" + chatState);
        boolean isStaying;
        if (!StringUtils.isBlank(newState)) {
            isStaying = newState.equals(chatState);
            chatState = newState;
        } else {
            isStaying = false;
        }
        switch (chatState) {
            case "init":
                enterInitState();
                break;
            case "scan":
                enterScanState();
                break;
            case "call":
                enterCallState();
                break;
            case "send_call":
                enterSendCallState();
                break;
            case "chat":
                if (!isStaying) {
                    stopTimeWarning();
                    tvAddTimeTips.hideTip();
                    tvAddTimeAutoTips.hide();
                    mnpvView.setHided(false);
                }
                enterChatState();
                break;
            case "inOrder":
                enterOrderState();
                break;
            case "receive_judge":
                enterReceiveJudgeState();
                break;
            default:
                break;
        }
    }

    /**
     * Null or empty paths are ignored; the picked-image event follows 500 ms after the upload
     * starts.
     */
    private void uploadImage(String filePath) {
        if (filePath != null && filePath.length() != 0) {
            pendingFilePath = filePath;
            FileUploader.getInstance().uploadFile((byte) 3, pendingFilePath);
            AsyncRunner.runDelayed(500L, new EventCallback() {
                @Override
                public void onCallback(Object... params) {
                    postImagePicked(pendingFilePath);
                }
            });
        }
    }

    /**
     * Posts to the UI thread, so it can be called from any thread.
     */
    public final void showToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showText(message);
            }
        });
    }

    public void setCallFromType(int callFromType) {
        this.callFromType = callFromType;
    }

    protected void showConnectTip(int resId) {
        tvConnectTip.setVisibility(View.VISIBLE);
        tvConnectTip.setText(resId);
    }

    /**
     * Opens the comments panel for a host. Cached comments show at once; otherwise they are
     * requested and drawn when command 150 arrives. Reaching the bottom loads more while the
     * manager reports more.
     */
    private void showHostComments(final AnchorProfile host) {
        commentContent.removeAllViews();
        PageRouter.logEvent(this, "Open_Judge_Maser_List");
        layoutUserComment.setVisibility(View.VISIBLE);
        if (host == null) {
            return;
        }
        tvHostLevel.setText(getString(R.string.levle_label) + host.getLevel());
        tvCommentCount.setText(StringUtils.format(getResources().getString(R.string.comment_num),
                new Object[]{StringUtils.isEmpty(host.getCommentCount()) ? "0" : host.getCommentCount()}));
        if (!StringUtils.isEmpty(host.getAvatar())) {
            ImageLoader.getInstance().load(ivUserJudge, host.getAvatar());
            ImageLoader.getInstance().loadAvatar(ivUserHeadJudge, host.getAvatar());
        }
        ratingbarUserJudge.setRating(host.getRating());
        ivUserRingView.setDatas(host.getRingData());
        ibCloseUserJudge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.logEvent(CallChatActivity.this, "Close_Judge_Maser_List");
                layoutUserComment.setVisibility(View.GONE);
            }
        });
        ArrayList<ReviewRecord> userComments = VideoTagManager.getSingleton().getComments(host.getUid());
        if (userComments != null && userComments.size() != 0) {
            showComments(host.getUid());
        } else {
            VideoTagManager.getSingleton().requestComments(host.getUid());
        }
        markScrollview.setOnScrollBottomListener(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void onScrollBottom() {
                if (VideoTagManager.getSingleton().hasMoreComments(host.getUid())) {
                    VideoTagManager.getSingleton().loadMoreComments(host.getUid());
                }
            }
        });
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * Shows the calling overlay with the host's avatar, or the default avatar when the host has
     * none.
     */
    private void prepareCalling(AnchorProfile host) {
        setCallingVisible(true);
        updateBottomSwitch(true);
        tvDesc.setText("");
        if (host != null && !StringUtils.isEmpty(host.getAvatar())) {
            ImageLoader.getInstance().loadAvatar(headerWaitView, host.getAvatar());
        } else {
            headerWaitView.setImageResource(R.drawable.ic_default_avatar);
        }
    }

    /**
     * Draws the profile page for a host. A null host shows the empty state with a refresh button.
     * The user's own page shows online status, permission tips and a price setting entry; another
     * host's page shows the call button and follow state.
     */
    private void showHostInfo(AnchorProfile host) {
        String headUrl;
        if (host != null) {
            headUrl = host.getAvatar();
        } else {
            headUrl = null;
        }
        if (host == null) {
            ImageLoader.getInstance().loadWithDefault((View) ivBg, headUrl, R.drawable.host_c_bg);
            tvBttomText.setText(ResourceUtils.getString(R.string.btn_refresh));
            mptBackgtound.hide();
            mpvPerms.hide();
            tvOnLineStatus.setVisibility(View.INVISIBLE);
            tvOnLineStatus.setText(ResourceUtils.getString(R.string.match_host_empty));
            return;
        }
        boolean isSelf = host.isSelf();
        String priceDesc = host.getPriceDesc();
        String priceUnit = host.getPriceUnit();
        ImageLoader.getInstance().loadWithDefault((View) ivBg, headUrl, R.drawable.host_c_bg);
        tvOnLineStatus.setVisibility(View.INVISIBLE);
        mptBackgtound.hide();
        mpvPerms.hide();
        if (isSelf) {
            if (!PermissionHelper.hasLockBackgroundPermission()) {
                mptBackgtound.setData(ResourceUtils.getString(R.string.tips_lock_background_permission),
                        ResourceUtils.getString(R.string.btn_view_tutorial), 2);
                mptBackgtound.refresh();
            }
            mpvPerms.refreshPermissionsDelayed();
            if (host.getOnlineStatus() == 1) {
                tvOnLineStatus.setText(ResourceUtils.getString(R.string.host_online));
                tvBttomText.setText(ResourceUtils.getString(R.string.btn_offline));
            } else {
                tvOnLineStatus.setText(ResourceUtils.getString(R.string.host_not_online));
                tvBttomText.setText(ResourceUtils.getString(R.string.btn_online));
            }
            ivBottomRight.setVisibility(View.INVISIBLE);
        } else {
            tvBttomText.setText(ResourceUtils.getString(R.string.btn_video_call));
            ivBottomRight.setVisibility(View.VISIBLE);
            updateFollowState(FriendManager.getSingleton().isFollowed(host.getUid()));
        }
        // Blank price text or unit shows as empty.
        String descText = StringUtils.isBlank(priceDesc) ? "" : priceDesc;
        String unitText = !StringUtils.isBlank(priceUnit) ? priceUnit : "";
        tvDesc.setText(descText + unitText);
        if (isSelf) {
            Drawable img = getResources().getDrawable(R.drawable.host_in_icon_re);
            img.setBounds(6, 0, img.getMinimumWidth(), img.getMinimumHeight());
            tvDesc.setCompoundDrawables(null, null, img, null);
            setDescClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnchorProfile self = VideoGameCallManager.getSingleton().getSelf();
                    VideoGameDialogs.showHostSettingDialog(CallChatActivity.this, self, new DialogCallback2() {
                        @Override
                        public void onResult(int position, DialogCallback2.DialogResult result) {}
                    });
                }
            });
        } else {
            tvDesc.setCompoundDrawables(null, null, null, null);
            setDescClickListener((View.OnClickListener) null);
        }
    }

    private void updateOrderState(int state) {
        if (orderState != state) {
            orderState = state;
            changeState(chatState);
        }
    }

    public void setFocusedHost(AnchorProfile focusedHost) {
        this.focusedHost = focusedHost;
    }

    /**
     * An icon id of 0 or less leaves the item without an icon.
     */
    private PopupMenuItem createMenuItem(int code, int nameId, int iconId) {
        PopupMenuItem item = new PopupMenuItem(code, getString(nameId), null);
        if (iconId > 0) {
            item.setIcon(getResources().getDrawable(iconId));
        }
        return item;
    }

    /**
     * Example: with 5 delay seconds the spinner gives way to the call button on the 6th tick.
     */
    private void onCallingTick(int value) {
        delayTicks++;
        int dialTime = VideoGameCallManager.getSingleton().getDelaySeconds();
        updateDelayTip();
        if (delayTicks > dialTime && ivDelayLoading.getVisibility() != View.GONE) {
            ivCalling.setVisibility(View.VISIBLE);
            tvButtonText.setVisibility(View.VISIBLE);
            ivDelayLoading.setVisibility(View.GONE);
            tvDelayTip.setVisibility(View.GONE);
            ((Animatable) ivDelayLoading.getDrawable()).stop();
        }
    }

    /**
     * Choice 0 blocks the user; BlockManager's event then ends any call with them.
     */
    private void showBlockDialog(final String userId) {
        DialogUtils.showMessageDialog(this, new DialogCallback() {
            @Override
            public void onButtonClick(int position, int which) {
                if (position == 0) {
                    BlacklistManager.getInstance().block(userId);
                }
            }

            @Override
            public void onCheckChanged(int position, int which, int checked) {}
        }, getString(R.string.block_dialog_content), getString(R.string.block),
                getString(R.string.not_now), 0);
    }

    /**
     * Applies launch extras, then runs the resulting state. Every extra is read as a string; a
     * parse failure keeps the previous value.
     */
    private void handleExtras(Bundle bundle) {
        int recovery;
        if (bundle != null) {
            if (bundle.containsKey("callFromType")) {
                String callFromTypeStr = bundle.getString("callFromType");
                try {
                    setCallFromType(Integer.parseInt(callFromTypeStr));
                } catch (Exception e) {
                }
            }
            if (bundle.containsKey("type")) {
                chatState = bundle.getString("type");
            }
            if (bundle.containsKey("index")) {
                String indexStr = bundle.getString("index");
                if (indexStr != null) {
                    try {
                        currentIndex = Integer.parseInt(indexStr);
                    } catch (Exception e) {
                    }
                }
            }
            // "user_id" is selected later by enterScanState; "uid" is focused now if cached and
            // fetched either way.
            if (bundle.containsKey("user_id")) {
                pendingUserId = bundle.getString("user_id");
                AnchorProfile nextHost = UserProfileManager.getSingleton().getProfile(pendingUserId);
                if (nextHost != null) {
                    setFocusedHost(nextHost);
                }
            } else if (bundle.containsKey("uid")) {
                String userId = bundle.getString("uid");
                AnchorProfile host = UserProfileManager.getSingleton().getProfile(userId);
                if (host != null) {
                    setFocusedHost(host);
                }
                setCurrentUserId(userId);
                UserProfileManager.getSingleton().requestProfile(userId);
            }
            if (bundle.containsKey("recovery")) {
                try {
                    recovery = Integer.parseInt(bundle.getString("recovery", "0"));
                } catch (Exception e) {
                    recovery = 0;
                }
            } else {
                recovery = 0;
            }
        } else {
            recovery = 0;
        }
        // Recovery 1 or 2 on a "chat" launch enters chat directly; 2 also tries the remote stream
        // first.
        if (chatState != null && "chat".equals(chatState) && (recovery == 1 || recovery == 2)) {
            if (recovery == 2 && hasRemoteStream()) {
                enterChat(true);
            } else {
                enterChat(false);
            }
        } else {
            changeState(chatState);
        }
        // Swiping between pages is turned off once extras are handled.
        if (viewpager != null) {
            viewpager.setNoScroll(true);
        }
    }

    /**
     * Shows or hides the calling overlay. Both directions reset the delay spinner and the top
     * buttons and post the matching calling event; hiding also drops recommended hosts.
     */
    private void setCallingVisible(boolean visible) {
        if (layoutCalling != null) {
            layoutCalling.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (visible) {
                updateCallingHeader();
            } else {
                recommend_host_layout.setVisibility(View.GONE);
            }
            tvButtonText.setVisibility(View.VISIBLE);
            setLevelVisibility(View.VISIBLE);
            showDelayLoading();
            updateTopButtons(visible);
        }
    }

    /**
     * Joins without waiting for a remote stream; blank game ids are ignored.
     */
    private void joinCalledRoom(String gameId) {
        if (!StringUtils.isBlank(gameId)) {
            LiveRoomManager.getInstance().setWaitRemote(false);
            LiveRoomManager.getInstance().joinChannel(this, gameId);
        }
    }

    /**
     * In audit mode the level line stays invisible whatever is asked.
     */
    private void setLevelVisibility(int visibility) {
        tvLevelCalling.setVisibility(visibility);
        if (MeowApp.getInstance().isAuditMode()) {
            tvLevelCalling.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * End-of-call flow. The host gets a result dialog for calls with a positive duration, else a
     * hangup toast. The caller gets the rating sheet. Each path may close the page when no profile
     * is focused.
     */
    public void onCallEnded(AnchorProfile host, VideoGameCallManager.CallInfo callInfo) {
        pendingUserId = null;
        resetGiftState();
        if (VideoGameCallManager.getSingleton().isHost()) {
            layoutVideoGameChat.setVisibility(View.GONE);
            layoutQuestions.setVisibility(View.GONE);
            layoutQuestionFrom.setVisibility(View.GONE);
            layoutZD.setVisibility(View.GONE);
            layoutJudge.setVisibility(View.GONE);
            resetChatViews();
            changeState("scan");
            if (callInfo != null && callInfo.getDuration() > 0) {
                dismissResultDialog();
                resultDialog = VideoGameDialogs.showCallResultDialog(this, callInfo, new DialogCallback2() {
                    @Override
                    public void onResult(int position, DialogCallback2.DialogResult result) {
                        dismissResultDialog();
                        closeIfNoProfile();
                    }
                });
            } else {
                if (host != null && host.getNickName() != null) {
                    showToast(StringUtils.format(getString(R.string.user_hangup, host.getNickName()), new Object[0]));
                }
                closeIfNoProfile();
            }
        } else {
            layoutVideoGameChat.setVisibility(View.GONE);
            ivBottomRight.setTag("scan");
            resetChatViews();
            changeState("scan");
            if (!showJudgeMaster()) {
                closeIfNoProfile();
            }
        }
    }

    /**
     * Picks the first tag category matching the host's gender and the praise or diss type. Without
     * a category the layout and listener stay as they were.
     */
    private void updatePraiseDissTags(int type) {
        AnchorProfile current = VideoGameCallManager.getSingleton().getCurrentHost();
        if (current == null) {
            return;
        }
        TypedTagCategory[] categories = VideoTagManager.getSingleton().getTagCategories(current.getUid());
        int hostGender = current.getGender();
        TypedTagCategory typedTagCategory = null;
        if (categories != null) {
            for (int i = 0; i < categories.length; i++) {
                TypedTagCategory category = categories[i];
                if (category.gender == hostGender && category.type == type) {
                    typedTagCategory = category;
                    break;
                }
            }
        }
        if (typedTagCategory != null) {
            Tag[] tags = typedTagCategory.tags;
            if (tags != null && tags.length > 0) {
                hostPraiseDissLayout.setVisibility(View.VISIBLE);
                hostPraiseDissLayout.setAdapter(new PraiseDissTagAdapter<Tag>(
                        new ArrayList<>(Arrays.asList(typedTagCategory.tags))));
            } else {
                hostPraiseDissLayout.setVisibility(View.GONE);
            }
            // The listener indexes this category's array, so it must match the adapter set above.
            final TypedTagCategory selectedCategory = typedTagCategory;
            hostPraiseDissLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    praiseDissTags.clear();
                    for (Integer value : selectPosSet) {
                        praiseDissTags.add(selectedCategory.tags[value.intValue()]);
                    }
                }
            });
        }
    }

    private void updateFollowState(boolean followed) {
        if (followed) {
            tvFollow.setText(ResourceUtils.getString(R.string.followed));
            tvFollow.setTextColor(ResourceUtils.getColor(R.color.font_color_5));
            Drawable img = getResources().getDrawable(R.drawable.icon_video_chat_followed);
            img.setBounds(6, 0, img.getMinimumWidth(), img.getMinimumHeight());
            tvFollow.setCompoundDrawables(img, null, null, null);
            rlFollow.setBackgroundResource(R.drawable.bg_video_chat_followed);
        } else {
            tvFollow.setText(ResourceUtils.getString(R.string.follow));
            tvFollow.setTextColor(ResourceUtils.getColor(R.color.font_color_0));
            Drawable img = getResources().getDrawable(R.drawable.icon_video_chat_unfollow);
            img.setBounds(6, 0, img.getMinimumWidth(), img.getMinimumHeight());
            tvFollow.setCompoundDrawables(img, null, null, null);
            rlFollow.setBackgroundResource(R.drawable.bg_video_chat_unfollow);
        }
    }

    /**
     * Closes the page whatever the argument.
     */
    private void exit(Boolean refresh) {
        close();
    }

    /**
     * Shows received feedback once: the stored feedback is cleared before anything else. The sheet
     * opens even if the user's own profile is missing, but is then left unfilled.
     */
    private void showReceivedJudge(VideoGameCallManager.GameFeedback feedback) {
        VideoGameCallManager.getSingleton().setGameFeedback((VideoGameCallManager.GameFeedback) null);
        if (feedback == null) {
            return;
        }
        PageRouter.logEvent(this, "Open_Maser_Receive_Judge");
        layoutReceiveJudgeMaster.setVisibility(View.VISIBLE);
        if (VideoGameCallManager.getSingleton().getSelf() == null) {
            return;
        }
        userNick.setText(feedback.getNickName());
        Date date = new Date();
        SimpleDateFormat format = DateUtils.getDateFormat("yyyy.MM.dd");
        recvJudgeTime.setText(format.format(date));
        if (!StringUtils.isEmpty(feedback.getAvatar())) {
            ImageLoader.getInstance().load(ivReceiveJudge, feedback.getAvatar());
            ImageLoader.getInstance().loadAvatar(userHead, feedback.getAvatar());
        }
        if (!ArrayUtils.isEmpty(feedback.getTags())) {
            ArrayList list = new ArrayList<>(Arrays.asList(feedback.getTags()));
            hostRecvTagLayout.setAdapter(new ReceiveTagAdapter<>(list, hostRecvTagLayout));
            hostRecvTagLayout.setVisibility(View.VISIBLE);
        } else {
            hostRecvTagLayout.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(feedback.getComment())) {
            tvCommnet.setText(feedback.getComment());
            tvCommnet.setVisibility(View.VISIBLE);
        } else {
            tvCommnet.setVisibility(View.GONE);
        }
        // The 0 to 10 score is halved into stars, the reverse of the doubling used when a rating
        // is sent.
        ratingbarReceiveJudge.setRating(feedback.getScore() / 2);
    }

    /**
     * The top menu button shows only when not calling; the bottom button is hidden on the user's
     * own page and while calling.
     */
    private void updateTopButtons(boolean calling) {
        ivRight.setVisibility(!calling ? View.VISIBLE : View.INVISIBLE);
        AnchorProfile profile = getCurrentProfile();
        if (profile != null && profile.isSelf()) {
            ivBottomRight.setVisibility(View.INVISIBLE);
        } else {
            ivBottomRight.setVisibility(calling ? View.INVISIBLE : View.VISIBLE);
        }
        if (calling) {
            postCallingShown();
        } else {
            postCallingHidden();
        }
    }

    /**
     * Plays the dice animation with the user's own dice, then reports the finish and scrolls the
     * record list to its end. The dice box is moved from the parent's left edge (rule 9,
     * ALIGN_PARENT_LEFT) to the horizontal centre (rule 14, CENTER_HORIZONTAL).
     */
    private void playDice(TruthGameState gameState) {
        if (gameState != null) {
            touziOperateView.setVisibility(View.GONE);
            layoutTouzihe.setVisibility(View.VISIBLE);
            ((RelativeLayout.LayoutParams) layoutTouzihe.getLayoutParams()).removeRule(9);
            ((RelativeLayout.LayoutParams) layoutTouzihe.getLayoutParams()).addRule(14);
            layoutGaming.setVisibility(View.VISIBLE);
            ivTouziOpen.setVisibility(View.GONE);
            touziResultView.showResult(gameState.getMyGameData(), null, false);
            AnimationHelper.getInstance().playDice(this, touzihe, ivDust, touziResultView,
                    new AnimationHelper.DiceListener() {
                @Override
                public void onDiceFinished() {
                    VideoGameCallManager.getSingleton().onDiceFinished();
                    int recordCount = 0;
                    rvChat.setVisibility(View.VISIBLE);
                    if (chatAdapter != null) {
                        chatAdapter.setGameType(4);
                        chatAdapter.notifyDataSetChanged();
                        try {
                            recordCount = VideoGameCallManager.getSingleton().getGameRecords().size();
                        } catch (Exception e) {
                        }
                        rvChat.smoothScrollToPosition(recordCount);
                    }
                }
            });
        }
    }

    /**
     * Resolves to the focused host for any index, or null when none is set, so all pages and
     * getCurrentProfile show the same profile.
     */
    public AnchorProfile getProfileAt(int index) {
        RankListManager.getSingleton().getHosts();
        if (getFocusedHost() == null && getCurrentUserId() == null) {
            return null;
        }
        return getFocusedHost();
    }

    /**
     * Brings the page forward first. A refused call returns to browsing and leaves the room; an
     * accepted one enters chat, unless the user's profile is gone, which clears the call.
     */
    public void onCallAnswered(AnchorProfile host, VideoGameCallManager.CallInfo callInfo) {
        mainActivityToFont();
        if (!callInfo.isAccepted()) {
            layoutVideoGameChat.setVisibility(View.GONE);
            layoutVideoGameSelect.setVisibility(View.VISIBLE);
            refreshBottomBar();
            leaveRoom();
        } else if (VideoGameCallManager.getSingleton().getSelf() == null) {
            VideoGameCallManager.getSingleton().clearCall();
        } else {
            enterChat(false);
        }
    }

    /**
     * Negative results are ignored; action 6 plays the game animation.
     */
    public void handleGameEvent(VideoGameCallManager.CallStateEvent event) {
        int result = event.getResult();
        int action = event.getAction();
        TruthGameState gameState = (TruthGameState) event.getExtra();
        if (result < 0) {
            return;
        }
        VideoGameCallManager.getSingleton().getSelf();
        if (action == 6) {
            AnimationHelper.getInstance().playGameAnim(ivAnim, tvAnim, layoutAnim);
        }
    }

    /**
     * Shows the hint title and recommendation area and hides the call button.
     */
    private void showCallHint(CallProtocol.CallErrorData hint) {
        if (hint != null) {
            recommend_host_layout.setVisibility(View.VISIBLE);
            waitDestText.setText(hint.getTitle());
            setLevelVisibility(View.INVISIBLE);
            tvBottomSwitch.setVisibility(View.VISIBLE);
            tvErrorInfo.setVisibility(View.GONE);
            tvErrorInfo.setText(hint.getSubTitle());
            ivExpress.setVisibility(View.GONE);
            ivExpress.setImageResource(hint.getExpressResId());
            tvButtonText.setVisibility(View.INVISIBLE);
            ivCalling.setVisibility(View.INVISIBLE);
            AnchorProfile profile = getCurrentProfile();
            if (profile != null && profile.getUid() != null) {
                rlChat.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One fragment serves sending, anonymous sending and asking; the flags are reset on each show.
     */
    private void showGiftFragment(String userId, boolean anonymous, boolean broadcast) {
        tvChooseGiftTips.setVisibility(broadcast ? View.VISIBLE : View.GONE);
        if (giftFragment == null) {
            giftFragment = GiftFragment.newInstance(userId);
        } else {
            giftFragment.setUserId(userId);
        }
        giftFragment.setAnonymous(anonymous);
        giftFragment.setBroadcast(broadcast);
        FragmentUtils.show(getSupportFragmentManager(), R.id.gift_content, giftFragment);
        giftLayout.setVisibility(View.VISIBLE);
        giftContent.setVisibility(View.VISIBLE);
    }

    /**
     * Draws 0, 1 or 2: 0 gives choice 1 with image 03, 1 gives choice 2 with image 02, 2 gives
     * choice 3 with image 01; any other value gives choice 1 with image 03. The choice is reported
     * when the animation ends.
     */
    private void playStone(TruthGameState gameState) {
        layoutGaming.setVisibility(View.VISIBLE);
        touziOperateView.setVisibility(View.GONE);
        layoutTouzihe.setVisibility(View.GONE);
        int choice = 2;
        int random = RandomPicker.nextInt(0, 2);
        int stoneRes = R.drawable.game_cq_03;
        if (random != 0) {
            if (random == 1) {
                stoneRes = R.drawable.game_cq_02;
            } else if (random == 2) {
                choice = 3;
                stoneRes = R.drawable.game_cq_01;
            } else {
                choice = 1;
            }
        } else {
            choice = 1;
        }
        final int stoneChoice = choice;
        AnimationHelper.getInstance().playStone(this, ivStone, stoneRes, new AnimationHelper.StoneListener() {
            @Override
            public void onStoneFinished() {
                VideoGameCallManager.getSingleton().onStoneFinished(stoneChoice);
                int recordCount = 0;
                rvChat.setVisibility(View.VISIBLE);
                if (chatAdapter != null) {
                    chatAdapter.setGameType(5);
                    chatAdapter.notifyDataSetChanged();
                    try {
                        recordCount = VideoGameCallManager.getSingleton().getGameRecords().size();
                    } catch (Exception e) {
                    }
                    rvChat.smoothScrollToPosition(recordCount);
                }
            }
        });
    }

    /**
     * Uses the stream variant when the call has a remote stream; nothing is sent without host and
     * call data.
     */
    private void requestAddTime(AnchorProfile host, CallProtocol.CallData callData) {
        if (host != null && callData != null) {
            if (StringUtils.isBlank(callData.getRemoteStream())) {
                VideoGameCallManager.getSingleton().addTime(callData.getGameId(), host.getUid(), "1");
            } else {
                VideoGameCallManager.getSingleton().addTimeWithStream(callData.getGameId(), host.getUid(), "1",
                        callData.getRemoteStream());
            }
        }
    }

    /**
     * Offsets currentIndex by the page's distance from the current item: position 2 with current
     * item 1 asks for currentIndex + 1.
     */
    private AnchorProfile getPageProfile(int position, int currentItem, boolean reverse) {
        return getProfileAt(currentIndex + (position - currentItem));
    }

    /**
     * In audit mode the price text never takes clicks.
     */
    private void setDescClickListener(View.OnClickListener listener) {
        if (!MeowApp.getInstance().isAuditMode()) {
            tvDesc.setOnClickListener(listener);
        } else {
            tvDesc.setOnClickListener(null);
        }
    }

    /**
     * Adds one card per recommended host. Each card is a third of the screen less 20dp: on a 1080
     * px screen at density 3 that is (1080 - 60) / 3 = 340 px.
     */
    private void showRecommendHosts(List<AnchorProfile> hosts) {
        recommend_host_list.removeAllViews();
        if (hosts != null && hosts.size() != 0) {
            for (int i = 0; i < hosts.size(); i++) {
                final AnchorProfile host = hosts.get(i);
                View view = getLayoutInflater().inflate(R.layout.call_recomend_host_layout, null, false);
                ImageView cover = (ImageView) view.findViewById(R.id.cover);
                ImageView flag = (ImageView) view.findViewById(R.id.ivFlag);
                TextView userName = (TextView) view.findViewById(R.id.tvUserName);
                TextView signature = (TextView) view.findViewById(R.id.tvUserSignure);
                ImageLoader.getInstance().load(cover, host.getAvatar());
                userName.setText(host.getNickName());
                signature.setText(host.getSignature());
                int flagRes = host.getCountryFlagRes();
                if (flagRes > 0) {
                    flag.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadWithDefault((View) flag, (String) null, flagRes);
                } else {
                    flag.setVisibility(View.GONE);
                }
                int itemWidth = (DisplayUtil.getScreenWidth(this) - DisplayUtil.dp2px(20.0F)) / 3;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, DisplayUtil.dp2px(161.0F));
                params.leftMargin = DisplayUtil.dp2px(5.0F);
                recommend_host_list.addView(view, params);
                // Opening a recommended profile hides the calling overlay first.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCallingVisible(false);
                        PageRouter.openProfile(host.getUid());
                    }
                });
            }
        }
    }

    /**
     * Chooses whether LiveRoomManager waits for the remote stream, dropping any old stream in the
     * waiting case, then enters "chat".
     */
    private void enterChat(boolean remoteReady) {
        if (remoteReady) {
            LiveRoomManager.getInstance().setWaitRemote(false);
        } else {
            clearRemoteStream();
            LiveRoomManager.getInstance().setWaitRemote(true);
        }
        changeState("chat");
    }

    /**
     * Views are bound before joining so the channel gets this activity's containers.
     */
    private void joinChatRoom(String gameId, String channelKey) {
        if (!StringUtils.isBlank(gameId)) {
            LiveRoomManager.getInstance().bindViews(this);
            LiveRoomManager.getInstance().joinChannel(this, gameId);
        }
    }

    private void updateBottomSwitch(boolean show) {}

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_chat;
    }

    public void onClickIbBeatutiy() {}

    void onClickLayoutFilter() {}

    public int getOrientationMode() {
        return 0;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Pager of host profile pages whose fragments all resolve through getPageProfile.
     */
    public class GamePagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        private boolean reverse = false;

        public GamePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setReverse(boolean reverse) {
            this.reverse = reverse;
            notifyDataSetChanged();
        }

        /**
         * Refreshes the shown fragment's user each time it becomes primary.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (object != null && object instanceof UserProfileFragment) {
                ((UserProfileFragment) object).setUser(getHostAtPosition(position));
            }
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            return UserProfileFragment.newInstance(getHostAtPosition(position));
        }

        public AnchorProfile getHostAtPosition(int position) {
            int curPos = viewpager.getCurrentItem();
            return getPageProfile(position, curPos, reverse);
        }

        public AnchorProfile getHost(int position) {
            return getHostAtPosition(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        /**
         * A single page is offered.
         */
        @Override
        public int getCount() {
            return 1;
        }

        /**
         * -2 is POSITION_NONE, so each notifyDataSetChanged recreates the pages.
         */
        @Override
        public int getItemPosition(Object object) {
            return -2;
        }
    }

    /**
     * Three one-second loops: what 0 counts down a gift request and posts 1 at zero; 1 hides the
     * request and cancels 0; 2 counts down messageCountdown and clears the text messages at zero.
     * A timer of 3 gives three delayed ticks before message 1.
     */
    static class CallChatHandler extends Handler {
        private CallChatActivity activity;

        public CallChatHandler(CallChatActivity activity) {
            this.activity = activity;
        }

        public void release() {
            activity = null;
        }

        @Override
        public void handleMessage(Message msg) {
            CallChatActivity current = activity;
            if (current == null) {
                return;
            }
            int what = msg.what;
            if (what != 0) {
                if (what != 1) {
                    if (what == 2) {
                        int countdown = current.messageCountdown;
                        if (countdown > 0) {
                            current.messageCountdown = countdown - 1;
                            sendEmptyMessageDelayed(2, 1000L);
                        } else {
                            VideoTextChatMessageAdapter adapter = current.textChatAdapter;
                            if (adapter != null) {
                                adapter.clearMessages();
                            }
                        }
                    }
                } else {
                    current.giftTimer = 0;
                    current.ll_ask_gift_send_layout.setVisibility(View.GONE);
                    activity.pendingGift = null;
                    removeMessages(0);
                }
            } else {
                int timer = current.giftTimer;
                if (timer > 0) {
                    current.giftTimer = timer - 1;
                    sendEmptyMessageDelayed(0, 1000L);
                } else {
                    sendEmptyMessage(1);
                }
            }
        }
    }

    /**
     * Inflates each praise or diss tag as a text view with its title.
     */
    class PraiseDissTagAdapter<VgTag> extends TagAdapter<Tag> {
        public PraiseDissTagAdapter(List<Tag> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, Tag tag) {
            TextView tv = (TextView) getLayoutInflater()
                    .inflate(R.layout.praise_diss_item_text, hostTagLayout, false);
            tv.setText(tag.title);
            return tv;
        }
    }

    /**
     * The type parameter named String hides java.lang.String here, so each item is shown through
     * toString().
     */
    class ReceiveTagAdapter<String> extends TagAdapter<String> {
        public ReceiveTagAdapter(List<String> datas, TagFlowLayout flowLayout) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String item) {
            TextView tv = (TextView) getLayoutInflater()
                    .inflate(R.layout.label_redv_item_text, parent, false);
            tv.setText(item.toString());
            return tv;
        }
    }

    /**
     * Inflates each host tag as a text view with its title.
     */
    class HostTagAdapter<VgTag> extends TagAdapter<Tag> {
        public HostTagAdapter(List<Tag> datas, TagFlowLayout flowLayout) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, Tag tag) {
            TextView tv = (TextView) getLayoutInflater()
                    .inflate(R.layout.label_item_text, parent, false);
            tv.setText(tag.title);
            return tv;
        }
    }

    /**
     * EventBus payload from this page: a type code and, for type 2, a file path.
     */
    public static class CallEventMessage {
        private int eventType;
        private String eventData;

        public int getEventType() {
            return eventType;
        }

        public String getEventData() {
            return eventData;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
        }

        public void setEventData(String eventData) {
            this.eventData = eventData;
        }
    }
}
