/*
 * Looks up each view the video game screen uses inside a source view tree, stores it in a field of
 * VideoGameActivity, and hooks click listeners on the clickable ones to no-argument methods of
 * that activity. The constructor does every lookup in one top-to-bottom pass, and it throws on the
 * first id that is absent or whose widget does not match the expected class, so the layout and the
 * activity's field types must change together. For each clickable view the binding keeps its own
 * reference as well. unbind nulls the activity's fields first and then uses those references to
 * detach the listeners. unbind may run once; a second call throws.
 */
package com.brarano.app.ui.videogame;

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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brarano.app.ui.video.McCalledView;
import com.brarano.app.ui.video.McGameTipView;
import com.brarano.app.ui.video.McPermissionTipView;
import com.brarano.app.ui.video.McPermissionsView;
import com.brarano.app.ui.video.McRemindTipView;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.ui.widget.GiftAnimLayout;
import com.brarano.app.ui.widget.RingView;
import com.brarano.app.ui.widget.ScrollBottomScrollView;
import com.brarano.app.ui.widget.SlidMenu;
import com.brarano.app.ui.widget.TouziResultView;
import com.brarano.app.ui.widget.TouziViewOperate;
import com.brarano.app.ui.widget.viewpager.CCViewPager;
import com.vikko.im.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds two kinds of state: the activity it bound to, and a private copy of each view that got a
 * click listener. The target field is the only marker of whether the bindings are live. The
 * constructor sets it, and unbind checks it and then clears it.
 */
public class VideoGameActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the end of construction until the first unbind. Its null state is what lets
   * unbind refuse a second call rather than writing nulls into the activity twice.
   */
  private VideoGameActivity target;

  /**
   * Every view field from here down mirrors a clickable view that is also stored on the activity.
   * It is kept so unbind can still reach the view to clear its listener after the matching
   * activity field has already been set to null.
   */
  private View viewBtnMsg;

  /**
   * Held as a plain View even though the activity field is a RelativeLayout. unbind only calls
   * setOnClickListener on it, which any View has, so no cast is needed on this side.
   */
  private View viewLayoutHeader;

  private View viewLayoutMasterFind;

  private View viewLayoutFollow;

  private View viewLayoutMaster;

  private View viewLayoutMasterLevel;

  private View viewLayoutMasterCard;

  private View viewLayoutMasterDiamond;

  private View viewLayoutMasterTask;

  private View viewLayoutApplyCode;

  private View viewLayoutAgent;

  private View viewLayoutQuestion;

  private View viewLayoutOtherSeting;

  /**
   * This field pairs with a FrameLayout on the activity, but the same plain-View reasoning holds:
   * only listener removal ever touches it here.
   */
  private View viewLocalVideoViewContainer;

  /**
   * For vGameChat, the activity field and this one hold the identical uncast View, because that id
   * is bound without any type check.
   */
  private View viewVGameChat;

  private View viewLayoutCardView;

  private View viewIbTimeAdd;

  private View viewIvRightChat;

  private View viewIvTouziOpen;

  private View viewBtnZhenxinhua;

  private View viewBtnDamaoxian;

  private View viewIvJudgeGood;

  private View viewIvJudgeBad;

  private View viewLayoutBoast;

  private View viewLayoutMorra;

  private View viewLayoutDice;

  private View viewIvRoomCardChat;

  private View viewIbBeatutiy;

  private View viewIbSwitchCameraChat;

  private View viewIbCloseChat;

  private View viewIvReportChat;

  private View viewIvSettingChat;

  /**
   * The listener on this view calls onClickGiftOutSide. Taps that land on gift_layout itself,
   * rather than on a child that handles the touch, reach that method.
   */
  private View viewGiftLayout;

  private View viewIvGameStartImg;

  /**
   * Like viewVGameChat, this mirrors an activity field that was assigned the raw View with no
   * cast.
   */
  private View viewLayoutFilter;

  private View viewIvNav;

  private View viewIbUserAdd;

  private View viewIvUserHeader;

  private View viewIvLeft;

  private View viewIvRight;

  private View viewIvGameSeting;

  private View viewIvSearch;

  private View viewIvBottomRight;

  private View viewIvNextXz;

  private View viewIvCalling;

  private View viewTvBottomSwitch;

  private View viewRlFollow;

  private View viewIbCloseReceiveJudge;

  /**
   * This is the last of the saved clickable views. The list here must stay in step with the
   * listener assignments in the constructor and the removals at the end of unbind, or one listener
   * will be left attached.
   */
  private View viewRlJudgeFollow;

  /**
   * Needs a source tree that contains every id used below. Each lookup either returns a non-null
   * view or throws IllegalStateException. A throw part-way leaves the activity with only the
   * fields and listeners set before that point, and no binding object comes back to undo them. The
   * final target parameter is captured by every click listener, so each listener keeps the
   * activity reachable for as long as it stays attached to its view.
   */
  public VideoGameActivity_ViewBinding(final VideoGameActivity target, View source) {
    // Stored once; unbind later finds the activity only through this field. The listeners hold the
    // parameter, not this field, so clearing the field alone would not release the activity from
    // the views.
    this.target = target;

    // Scratch slot reused by each clickable view. It carries one view through the lookup, the
    // typed cast, the saved copy and the listener hookup, and means nothing between groups.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call. The quoted text only feeds
    // the exception message, so a failure names the field slidmenu rather than the numeric id.
    target.slidmenu = Utils.findRequiredViewAsType(source, R.id.slidmenu, "field 'slidmenu'", SlidMenu.class);
    // The description names both the field and the handler. If btnMsg is missing, the error says
    // which click method would have lost its view.
    view = Utils.findRequiredView(source, R.id.btnMsg, "field 'btnMsg' and method 'gotoVideoMessage'");
    // The cast is checked before any listener is attached. If the layout declares btnMsg as
    // another widget type, this throws with no listener left on the view.
    target.btnMsg = Utils.castView(view, R.id.btnMsg, "field 'btnMsg'", ImageButton.class);
    viewBtnMsg = view;
    // ButterKnife's debouncing listener lets one click run and ignores clicks from all such
    // listeners until a re-enable task posted to the main thread runs. A quick double tap
    // therefore calls gotoVideoMessage only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view passed in is ignored, because the handler takes no arguments. If the
        // activity needs the view, it has to read its own btnMsg field.
        target.gotoVideoMessage();
      }
    });
    // Bound as a plain View with no type check, so any widget under red_dot satisfies it. The id
    // and the field name differ, and a failure reports the field name msgRedDot.
    target.msgRedDot = Utils.findRequiredView(source, R.id.red_dot, "field 'msgRedDot'");
    // From here the clickable rows repeat one pattern: find, cast to RelativeLayout, save, attach
    // a listener. The description names the method, so a missing layoutHeader reports
    // gotoMyProfile as well.
    view = Utils.findRequiredView(source, R.id.layoutHeader, "field 'layoutHeader' and method 'gotoMyProfile'");
    target.layoutHeader = Utils.castView(view, R.id.layoutHeader, "field 'layoutHeader'", RelativeLayout.class);
    viewLayoutHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMyProfile();
      }
    });
    // The cast target is the custom CCCircleImageView. A layout that puts a plain ImageView under
    // this id fails here even though it would still draw.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", CCCircleImageView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.ivGender, "field 'ivGender'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvIdLabel = Utils.findRequiredViewAsType(source, R.id.tvIdLabel, "field 'tvIdLabel'", TextView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    // Changing this row's container type in the layout means changing the RelativeLayout cast here
    // and the activity field's declared type together. Otherwise castView throws while the
    // activity is being set up.
    view = Utils.findRequiredView(source, R.id.layoutMasterFind, "field 'layoutMasterFind' and method 'goToMasterFind'");
    target.layoutMasterFind = Utils.castView(view, R.id.layoutMasterFind, "field 'layoutMasterFind'", RelativeLayout.class);
    viewLayoutMasterFind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMasterFind();
      }
    });
    // The field name and the handler name differ: a tap on layoutFollow calls gotoMyFriend.
    view = Utils.findRequiredView(source, R.id.layoutFollow, "field 'layoutFollow' and method 'gotoMyFriend'");
    target.layoutFollow = Utils.castView(view, R.id.layoutFollow, "field 'layoutFollow'", RelativeLayout.class);
    viewLayoutFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMyFriend();
      }
    });
    // layoutMaster is the only row in this run whose handler follows the field-name-plus-OnClick
    // form; the others use goTo or goto names.
    view = Utils.findRequiredView(source, R.id.layoutMaster, "field 'layoutMaster' and method 'layoutMasterOnClick'");
    target.layoutMaster = Utils.castView(view, R.id.layoutMaster, "field 'layoutMaster'", RelativeLayout.class);
    viewLayoutMaster = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutMasterOnClick();
      }
    });
    // Text views between the row layouts are bound with no listener. Within this group of menu
    // rows, only the layout fields receive click handlers from this binding.
    target.tvLiveMasterStatus = Utils.findRequiredViewAsType(source, R.id.tvLiveMasterStatus, "field 'tvLiveMasterStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutMasterLevel, "field 'layoutMasterLevel' and method 'goToMasterLevel'");
    target.layoutMasterLevel = Utils.castView(view, R.id.layoutMasterLevel, "field 'layoutMasterLevel'", RelativeLayout.class);
    viewLayoutMasterLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMasterLevel();
      }
    });
    target.tvMasterLevel = Utils.findRequiredViewAsType(source, R.id.tvMasterLevel, "field 'tvMasterLevel'", TextView.class);
    // layoutMasterCard sits in the same RelativeLayout-and-listener pattern. The text view that
    // follows it is bound right after so the pairs stay adjacent.
    view = Utils.findRequiredView(source, R.id.layoutMasterCard, "field 'layoutMasterCard' and method 'goToMasterCard'");
    target.layoutMasterCard = Utils.castView(view, R.id.layoutMasterCard, "field 'layoutMasterCard'", RelativeLayout.class);
    viewLayoutMasterCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMasterCard();
      }
    });
    target.tvProfileCard = Utils.findRequiredViewAsType(source, R.id.tvProfileCard, "field 'tvProfileCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutMasterDiamond, "field 'layoutMasterDiamond' and method 'goToMasterDiamond'");
    target.layoutMasterDiamond = Utils.castView(view, R.id.layoutMasterDiamond, "field 'layoutMasterDiamond'", RelativeLayout.class);
    viewLayoutMasterDiamond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMasterDiamond();
      }
    });
    target.tvProfileDiamond = Utils.findRequiredViewAsType(source, R.id.tvProfileDiamond, "field 'tvProfileDiamond'", TextView.class);
    // Here the handler does not match the field: a tap on layoutMasterTask calls
    // goToMasterProfile. When tracing this row, search by the method name.
    view = Utils.findRequiredView(source, R.id.layoutMasterTask, "field 'layoutMasterTask' and method 'goToMasterProfile'");
    target.layoutMasterTask = Utils.castView(view, R.id.layoutMasterTask, "field 'layoutMasterTask'", RelativeLayout.class);
    viewLayoutMasterTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMasterProfile();
      }
    });
    // The description text reports both layoutApplyCode and gotoApplyCode if the id is absent,
    // which makes layout mismatches easy to match back to this group.
    view = Utils.findRequiredView(source, R.id.layoutApplyCode, "field 'layoutApplyCode' and method 'gotoApplyCode'");
    target.layoutApplyCode = Utils.castView(view, R.id.layoutApplyCode, "field 'layoutApplyCode'", RelativeLayout.class);
    viewLayoutApplyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoApplyCode();
      }
    });
    target.tvApplyCode = Utils.findRequiredViewAsType(source, R.id.tvApplyCode, "field 'tvApplyCode'", TextView.class);
    // A tap on layoutAgent is routed to gotoWebview. The method name and the field name share
    // nothing, so keep the pairing in mind when renaming either one.
    view = Utils.findRequiredView(source, R.id.layoutAgent, "field 'layoutAgent' and method 'gotoWebview'");
    target.layoutAgent = Utils.castView(view, R.id.layoutAgent, "field 'layoutAgent'", RelativeLayout.class);
    viewLayoutAgent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoWebview();
      }
    });
    target.tvAgent = Utils.findRequiredViewAsType(source, R.id.tvAgent, "field 'tvAgent'", TextView.class);
    // Same row pattern as above; goToQuestion is called through the debouncing listener, so a
    // rapid second tap is dropped.
    view = Utils.findRequiredView(source, R.id.layoutQuestion, "field 'layoutQuestion' and method 'goToQuestion'");
    target.layoutQuestion = Utils.castView(view, R.id.layoutQuestion, "field 'layoutQuestion'", RelativeLayout.class);
    viewLayoutQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToQuestion();
      }
    });
    // The misspelled field and method names are matched exactly by the binding strings. Renaming
    // one without the other breaks compilation, or produces a misleading error message.
    view = Utils.findRequiredView(source, R.id.layoutOtherSeting, "field 'layoutOtherSeting' and method 'goToOtherSeting'");
    target.layoutOtherSeting = Utils.castView(view, R.id.layoutOtherSeting, "field 'layoutOtherSeting'", RelativeLayout.class);
    viewLayoutOtherSeting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToOtherSeting();
      }
    });
    // ivBg is looked up by type only. No listener is attached, so the background takes no clicks
    // from this binding.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    // These containers are bound as plain View with no cast. Any widget type under these ids
    // satisfies the lookup, and the activity can call only View methods on them unless it casts.
    target.layoutVideoGameChat = Utils.findRequiredView(source, R.id.ui_videogame_chat, "field 'layoutVideoGameChat'");
    target.layoutVideoGameSelect = Utils.findRequiredView(source, R.id.ui_videogame_select, "field 'layoutVideoGameSelect'");
    // The id is spelled layout_Calling, unlike the field. Error messages use the field name
    // layoutCalling.
    target.layoutCalling = Utils.findRequiredView(source, R.id.layout_Calling, "field 'layoutCalling'");
    target.layoutReceiveJudgeMaster = Utils.findRequiredView(source, R.id.layoutReceiveJudgeMaster, "field 'layoutReceiveJudgeMaster'");
    target.layoutJudgeMaster = Utils.findRequiredView(source, R.id.layoutJudgeMaster, "field 'layoutJudgeMaster'");
    target.layoutUserComment = Utils.findRequiredView(source, R.id.layoutUserComment, "field 'layoutUserComment'");
    // McCalledView is checked by class. A layout that swaps in a subclass still passes, while an
    // unrelated view fails the cast.
    target.calledView = Utils.findRequiredViewAsType(source, R.id.calledView, "field 'calledView'", McCalledView.class);
    target.tvHostLevel = Utils.findRequiredViewAsType(source, R.id.tvHostLevel, "field 'tvHostLevel'", TextView.class);
    // The remote container gets no listener. Only the local one below is wired to a click handler.
    target.remoteVideoViewContainer = Utils.findRequiredViewAsType(source, R.id.remote_video_view_container, "field 'remoteVideoViewContainer'", FrameLayout.class);
    // The local container is both a typed FrameLayout field and a click target. Its listener calls
    // onClickLocalVideoViewContainer through the same one-click-per-frame debouncing.
    view = Utils.findRequiredView(source, R.id.local_video_view_container, "field 'localVideoViewContainer' and method 'onClickLocalVideoViewContainer'");
    target.localVideoViewContainer = Utils.castView(view, R.id.local_video_view_container, "field 'localVideoViewContainer'", FrameLayout.class);
    viewLocalVideoViewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocalVideoViewContainer();
      }
    });
    target.voiceHeadBg = Utils.findRequiredViewAsType(source, R.id.voiceHeadBg, "field 'voiceHeadBg'", ImageView.class);
    // vGameChat is stored without castView, so the activity field receives exactly the View found.
    // No ClassCastException can come from this id.
    view = Utils.findRequiredView(source, R.id.vGameChat, "field 'vGameChat' and method 'onClickVGameChat'");
    target.vGameChat = view;
    viewVGameChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVGameChat();
      }
    });
    // A tap on layoutCardView calls ibCardViewOnClick. The handler's prefix suggests a button, but
    // the bound view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.layoutCardView, "field 'layoutCardView' and method 'ibCardViewOnClick'");
    target.layoutCardView = Utils.castView(view, R.id.layoutCardView, "field 'layoutCardView'", RelativeLayout.class);
    viewLayoutCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ibCardViewOnClick();
      }
    });
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.ivCard, "field 'ivCard'", ImageView.class);
    target.tvCardNumChat = Utils.findRequiredViewAsType(source, R.id.tvCardNumChat, "field 'tvCardNumChat'", TextView.class);
    // ibCardAdd is bound as an ImageButton but gets no listener from this binding, unlike
    // ibTimeAdd a few lines down.
    target.ibCardAdd = Utils.findRequiredViewAsType(source, R.id.ibCardAdd, "field 'ibCardAdd'", ImageButton.class);
    target.rlLayoutTime = Utils.findRequiredViewAsType(source, R.id.rlLayoutTime, "field 'rlLayoutTime'", RelativeLayout.class);
    // timeView2 must be a ProgressBar or one of its subclasses; any other widget under this id
    // fails the cast.
    target.timeView2 = Utils.findRequiredViewAsType(source, R.id.timeView2, "field 'timeView2'", ProgressBar.class);
    target.rlLayoutTimeBg = Utils.findRequiredViewAsType(source, R.id.rlLayoutTimeBg, "field 'rlLayoutTimeBg'", RelativeLayout.class);
    target.ibTime = Utils.findRequiredViewAsType(source, R.id.ibTime, "field 'ibTime'", ImageButton.class);
    target.tvTimeChat = Utils.findRequiredViewAsType(source, R.id.tvTimeChat, "field 'tvTimeChat'", TextView.class);
    // ibTimeAdd is the clickable button in the time group. The surrounding time views are
    // display-only as far as this binding is concerned.
    view = Utils.findRequiredView(source, R.id.ibTimeAdd, "field 'ibTimeAdd' and method 'onClickIbTimeAdd'");
    target.ibTimeAdd = Utils.castView(view, R.id.ibTimeAdd, "field 'ibTimeAdd'", ImageButton.class);
    viewIbTimeAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIbTimeAdd();
      }
    });
    // Despite the tv prefix, the cast target is McRemindTipView, not TextView. The layout must use
    // that class under tvAddTimeTips.
    target.tvAddTimeTips = Utils.findRequiredViewAsType(source, R.id.tvAddTimeTips, "field 'tvAddTimeTips'", McRemindTipView.class);
    // ivRightChat is cast to ImageButton even though its prefix matches fields that are ImageViews
    // elsewhere. The cast follows the declared class, not the name.
    view = Utils.findRequiredView(source, R.id.ivRightChat, "field 'ivRightChat' and method 'onClickIvRightChat'");
    target.ivRightChat = Utils.castView(view, R.id.ivRightChat, "field 'ivRightChat'", ImageButton.class);
    viewIvRightChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvRightChat();
      }
    });
    target.tvDiamondNumChat = Utils.findRequiredViewAsType(source, R.id.tvDiamondNumChat, "field 'tvDiamondNumChat'", TextView.class);
    // The cast target is the androidx RecyclerView. A layout that uses a different RecyclerView
    // class under this id fails the cast.
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rvChat, "field 'rvChat'", RecyclerView.class);
    target.layoutGaming = Utils.findRequiredViewAsType(source, R.id.layoutGaming, "field 'layoutGaming'", RelativeLayout.class);
    // The Touzi views are bound one after another with types that vary: RelativeLayout,
    // TouziResultView, ImageView. Each one must match the layout exactly.
    target.layoutTouzihe = Utils.findRequiredViewAsType(source, R.id.layoutTouzihe, "field 'layoutTouzihe'", RelativeLayout.class);
    target.touziResultView = Utils.findRequiredViewAsType(source, R.id.touziResultView, "field 'touziResultView'", TouziResultView.class);
    target.touzihe = Utils.findRequiredViewAsType(source, R.id.touzihe, "field 'touzihe'", ImageView.class);
    target.ivDust = Utils.findRequiredViewAsType(source, R.id.ivDust, "field 'ivDust'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivTouziOpen, "field 'ivTouziOpen' and method 'onClickIvTouziOpen'");
    // ivTouziOpen is cast to Button, not ImageView. Its listener calls onClickIvTouziOpen.
    target.ivTouziOpen = Utils.castView(view, R.id.ivTouziOpen, "field 'ivTouziOpen'", Button.class);
    viewIvTouziOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvTouziOpen();
      }
    });
    target.ivLookAgain = Utils.findRequiredViewAsType(source, R.id.ivLookAgain, "field 'ivLookAgain'", ImageView.class);
    // TouziViewOperate is a custom widget checked by class, and it receives no listener from this
    // binding.
    target.touziOperateView = Utils.findRequiredViewAsType(source, R.id.touziOperateView, "field 'touziOperateView'", TouziViewOperate.class);
    target.ivStone = Utils.findRequiredViewAsType(source, R.id.ivStone, "field 'ivStone'", ImageView.class);
    target.layoutGameResult = Utils.findRequiredViewAsType(source, R.id.layoutGameResult, "field 'layoutGameResult'", RelativeLayout.class);
    // layoutBragResult is a LinearLayout while layoutGameResult just above is a RelativeLayout.
    // Each cast must match its own layout element.
    target.layoutBragResult = Utils.findRequiredViewAsType(source, R.id.layoutBragResult, "field 'layoutBragResult'", LinearLayout.class);
    // Two parallel sets of views, suffixed 0 and 1, are bound in turn as separate fields.
    // Supporting a third set means new fields here and matching nulls in unbind.
    target.touziResultView0 = Utils.findRequiredViewAsType(source, R.id.touziResultView0, "field 'touziResultView0'", TouziResultView.class);
    target.touzihe0 = Utils.findRequiredViewAsType(source, R.id.touzihe0, "field 'touzihe0'", ImageView.class);
    target.bottomHeader0 = Utils.findRequiredViewAsType(source, R.id.bottomHeader0, "field 'bottomHeader0'", ImageView.class);
    target.civHeader0 = Utils.findRequiredViewAsType(source, R.id.civHeader0, "field 'civHeader0'", CCCircleImageView.class);
    target.touziResultView1 = Utils.findRequiredViewAsType(source, R.id.touziResultView1, "field 'touziResultView1'", TouziResultView.class);
    target.touzihe1 = Utils.findRequiredViewAsType(source, R.id.touzihe1, "field 'touzihe1'", ImageView.class);
    target.bottomHeader1 = Utils.findRequiredViewAsType(source, R.id.bottomHeader1, "field 'bottomHeader1'", ImageView.class);
    target.civHeader1 = Utils.findRequiredViewAsType(source, R.id.civHeader1, "field 'civHeader1'", CCCircleImageView.class);
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.ivResult, "field 'ivResult'", ImageView.class);
    target.layoutGameQuestion = Utils.findRequiredViewAsType(source, R.id.layoutGameQuestion, "field 'layoutGameQuestion'", RelativeLayout.class);
    target.layoutZD = Utils.findRequiredViewAsType(source, R.id.layoutZD, "field 'layoutZD'", RelativeLayout.class);
    target.tvZD = Utils.findRequiredViewAsType(source, R.id.tvZD, "field 'tvZD'", TextView.class);
    // btnZhenxinhua and btnDamaoxian are a pair of Buttons, each with its own handler. The
    // debouncing is shared across all listeners, so tapping one right after the other can drop the
    // second tap.
    view = Utils.findRequiredView(source, R.id.btnZhenxinhua, "field 'btnZhenxinhua' and method 'onClickBtnZhenxinhua'");
    target.btnZhenxinhua = Utils.castView(view, R.id.btnZhenxinhua, "field 'btnZhenxinhua'", Button.class);
    viewBtnZhenxinhua = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnZhenxinhua();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDamaoxian, "field 'btnDamaoxian' and method 'onClickBtnDamaoxian'");
    target.btnDamaoxian = Utils.castView(view, R.id.btnDamaoxian, "field 'btnDamaoxian'", Button.class);
    viewBtnDamaoxian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnDamaoxian();
      }
    });
    target.layoutQuestions = Utils.findRequiredViewAsType(source, R.id.layoutQuestions, "field 'layoutQuestions'", RelativeLayout.class);
    target.tvQuestionsTitle = Utils.findRequiredViewAsType(source, R.id.tvQuestionsTitle, "field 'tvQuestionsTitle'", TextView.class);
    target.rvQuestions = Utils.findRequiredViewAsType(source, R.id.rvQuestions, "field 'rvQuestions'", RecyclerView.class);
    target.layoutQuestionFrom = Utils.findRequiredViewAsType(source, R.id.layoutQuestionFrom, "field 'layoutQuestionFrom'", RelativeLayout.class);
    // This id is bound by type only.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvQuestionFrom = Utils.findRequiredViewAsType(source, R.id.tvQuestionFrom, "field 'tvQuestionFrom'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.layoutJudge = Utils.findRequiredViewAsType(source, R.id.layoutJudge, "field 'layoutJudge'", RelativeLayout.class);
    target.tvJudge = Utils.findRequiredViewAsType(source, R.id.tvJudge, "field 'tvJudge'", TextView.class);
    // ivJudgeGood and ivJudgeBad are cast to Button despite the iv prefix. Each reports through
    // its own handler.
    view = Utils.findRequiredView(source, R.id.ivJudgeGood, "field 'ivJudgeGood' and method 'onClickIvJudgeGood'");
    target.ivJudgeGood = Utils.castView(view, R.id.ivJudgeGood, "field 'ivJudgeGood'", Button.class);
    viewIvJudgeGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvJudgeGood();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivJudgeBad, "field 'ivJudgeBad' and method 'onClickIvJudgeBad'");
    target.ivJudgeBad = Utils.castView(view, R.id.ivJudgeBad, "field 'ivJudgeBad'", Button.class);
    viewIvJudgeBad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvJudgeBad();
      }
    });
    target.ivJudgeResultPic = Utils.findRequiredViewAsType(source, R.id.ivJudgeResultPic, "field 'ivJudgeResultPic'", ImageView.class);
    target.tvDescChat = Utils.findRequiredViewAsType(source, R.id.tvDescChat, "field 'tvDescChat'", TextView.class);
    target.layoutBottonsChat = Utils.findRequiredViewAsType(source, R.id.layoutBottonsChat, "field 'layoutBottonsChat'", LinearLayout.class);
    target.ivMuteVideo = Utils.findRequiredViewAsType(source, R.id.ivMuteVideo, "field 'ivMuteVideo'", ImageView.class);
    target.ivMuteVoice = Utils.findRequiredViewAsType(source, R.id.ivMuteVoice, "field 'ivMuteVoice'", ImageView.class);
    // layoutGameChoice is bound as a LinearLayout with no listener. The three choice layouts that
    // follow carry the listeners.
    target.layoutGameChoice = Utils.findRequiredViewAsType(source, R.id.layoutGameChoice, "field 'layoutGameChoice'", LinearLayout.class);
    // layoutBoast, layoutMorra and layoutDice are each a LinearLayout with a separate handler. A
    // tap on one calls only its own method.
    view = Utils.findRequiredView(source, R.id.layoutBoast, "field 'layoutBoast' and method 'layoutBoastOnClick'");
    target.layoutBoast = Utils.castView(view, R.id.layoutBoast, "field 'layoutBoast'", LinearLayout.class);
    viewLayoutBoast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutBoastOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutMorra, "field 'layoutMorra' and method 'layoutMorraOnClick'");
    target.layoutMorra = Utils.castView(view, R.id.layoutMorra, "field 'layoutMorra'", LinearLayout.class);
    viewLayoutMorra = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutMorraOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutDice, "field 'layoutDice' and method 'layoutDiceOnClick'");
    target.layoutDice = Utils.castView(view, R.id.layoutDice, "field 'layoutDice'", LinearLayout.class);
    viewLayoutDice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutDiceOnClick();
      }
    });
    target.layoutBottomChat = Utils.findRequiredViewAsType(source, R.id.layoutBottomChat, "field 'layoutBottomChat'", LinearLayout.class);
    target.ivPlayGameChat = Utils.findRequiredViewAsType(source, R.id.ivPlayGameChat, "field 'ivPlayGameChat'", ImageView.class);
    // ivRoomCardChat is an ImageView made clickable by the listener attached here. It does not
    // need to be a button type in the layout.
    view = Utils.findRequiredView(source, R.id.ivRoomCardChat, "field 'ivRoomCardChat' and method 'onClickIvRoomCardChat'");
    target.ivRoomCardChat = Utils.castView(view, R.id.ivRoomCardChat, "field 'ivRoomCardChat'", ImageView.class);
    viewIvRoomCardChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvRoomCardChat();
      }
    });
    // The field keeps the spelling ibBeatutiy, and the handler is onClickIbBeatutiy. Both strings
    // must match the activity's members exactly.
    view = Utils.findRequiredView(source, R.id.ibBeatutiy, "field 'ibBeatutiy' and method 'onClickIbBeatutiy'");
    target.ibBeatutiy = Utils.castView(view, R.id.ibBeatutiy, "field 'ibBeatutiy'", ImageButton.class);
    viewIbBeatutiy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIbBeatutiy();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibSwitchCameraChat, "field 'ibSwitchCameraChat' and method 'onClickIbSwitchCameraChat'");
    target.ibSwitchCameraChat = Utils.castView(view, R.id.ibSwitchCameraChat, "field 'ibSwitchCameraChat'", ImageButton.class);
    viewIbSwitchCameraChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIbSwitchCameraChat();
      }
    });
    // ibCloseChat calls onClickIbCloseChat. Like every listener here, it stays attached until
    // unbind clears it.
    view = Utils.findRequiredView(source, R.id.ibCloseChat, "field 'ibCloseChat' and method 'onClickIbCloseChat'");
    target.ibCloseChat = Utils.castView(view, R.id.ibCloseChat, "field 'ibCloseChat'", ImageButton.class);
    viewIbCloseChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIbCloseChat();
      }
    });
    // The handler is spelled onClickivReportChat, with a lowercase i. That spelling is what the
    // activity must declare.
    view = Utils.findRequiredView(source, R.id.ivReportChat, "field 'ivReportChat' and method 'onClickivReportChat'");
    target.ivReportChat = Utils.castView(view, R.id.ivReportChat, "field 'ivReportChat'", ImageView.class);
    viewIvReportChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickivReportChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSettingChat, "field 'ivSettingChat' and method 'onClickIvSettingChat'");
    target.ivSettingChat = Utils.castView(view, R.id.ivSettingChat, "field 'ivSettingChat'", ImageView.class);
    viewIvSettingChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvSettingChat();
      }
    });
    target.layoutAnim = Utils.findRequiredViewAsType(source, R.id.layoutAnim, "field 'layoutAnim'", RelativeLayout.class);
    target.ivAnim = Utils.findRequiredViewAsType(source, R.id.ivAnim, "field 'ivAnim'", ImageView.class);
    target.tvAnim = Utils.findRequiredViewAsType(source, R.id.tvAnim, "field 'tvAnim'", TextView.class);
    target.tvConnectTip = Utils.findRequiredViewAsType(source, R.id.tvConnectTip, "field 'tvConnectTip'", TextView.class);
    // McGameTipView is checked by class and gets no listener from this binding.
    target.gameTipView = Utils.findRequiredViewAsType(source, R.id.gameTipView, "field 'gameTipView'", McGameTipView.class);
    target.giftContent = Utils.findRequiredViewAsType(source, R.id.gift_content, "field 'giftContent'", FrameLayout.class);
    target.giftAnimView = Utils.findRequiredViewAsType(source, R.id.gift_anim_view, "field 'giftAnimView'", SimpleDraweeView.class);
    // The gift container is typed as a RelativeLayout and listens for clicks itself, while the
    // gift animation views above it are bound without listeners.
    view = Utils.findRequiredView(source, R.id.gift_layout, "field 'giftLayout' and method 'onClickGiftOutSide'");
    target.giftLayout = Utils.castView(view, R.id.gift_layout, "field 'giftLayout'", RelativeLayout.class);
    viewGiftLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGiftOutSide();
      }
    });
    target.giftMessageAnimView = Utils.findRequiredViewAsType(source, R.id.gift_message_anim_view, "field 'giftMessageAnimView'", GiftAnimLayout.class);
    target.rlGameStart = Utils.findRequiredViewAsType(source, R.id.rlGameStart, "field 'rlGameStart'", RelativeLayout.class);
    target.tvGameStartTitle = Utils.findRequiredViewAsType(source, R.id.tvGameStartTitle, "field 'tvGameStartTitle'", TextView.class);
    // ivGameStartImg is the only clickable view in the game-start group. The title and the
    // container are display fields.
    view = Utils.findRequiredView(source, R.id.ivGameStartImg, "field 'ivGameStartImg' and method 'onClickIvGameStartImg'");
    target.ivGameStartImg = Utils.castView(view, R.id.ivGameStartImg, "field 'ivGameStartImg'", ImageView.class);
    viewIvGameStartImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvGameStartImg();
      }
    });
    // layoutFilter is stored uncast as a plain View, so any widget under this id works as a click
    // target.
    view = Utils.findRequiredView(source, R.id.layoutFilter, "field 'layoutFilter' and method 'onClickLayoutFilter'");
    target.layoutFilter = view;
    viewLayoutFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLayoutFilter();
      }
    });
    // The viewpager field requires the custom CCViewPager class, not the platform ViewPager.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CCViewPager.class);
    target.rlLayoutUserView = Utils.findRequiredViewAsType(source, R.id.rlLayoutUserView, "field 'rlLayoutUserView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivNav, "field 'ivNav' and method 'onClickIvNav'");
    target.ivNav = Utils.castView(view, R.id.ivNav, "field 'ivNav'", ImageView.class);
    viewIvNav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvNav();
      }
    });
    target.layoutUserInfo = Utils.findRequiredViewAsType(source, R.id.layoutUserInfo, "field 'layoutUserInfo'", LinearLayout.class);
    target.tvSelectUserName = Utils.findRequiredViewAsType(source, R.id.tvSelectUserName, "field 'tvSelectUserName'", TextView.class);
    target.tvUserCard = Utils.findRequiredViewAsType(source, R.id.tvUserCard, "field 'tvUserCard'", TextView.class);
    // The handler is spelled onClikIbUserAdd, and the activity method must carry that exact name.
    view = Utils.findRequiredView(source, R.id.ibUserAdd, "field 'ibUserAdd' and method 'onClikIbUserAdd'");
    target.ibUserAdd = Utils.castView(view, R.id.ibUserAdd, "field 'ibUserAdd'", ImageButton.class);
    viewIbUserAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClikIbUserAdd();
      }
    });
    // vRedDot comes from header_red_dot, a different id from the red_dot used for msgRedDot. Both
    // are plain Views.
    target.vRedDot = Utils.findRequiredView(source, R.id.header_red_dot, "field 'vRedDot'");
    view = Utils.findRequiredView(source, R.id.ivUserHeader, "field 'ivUserHeader' and method 'onClickIvUserHeader'");
    target.ivUserHeader = Utils.castView(view, R.id.ivUserHeader, "field 'ivUserHeader'", CCCircleImageView.class);
    viewIvUserHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvUserHeader();
      }
    });
    // ivLeft is an ImageView while ivRight below is an ImageButton. Each cast follows its own
    // layout element.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onClickIvLeft'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onClickIvRight'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageButton.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvRight();
      }
    });
    // A tap on ivGameSeting calls ivGameSetingOnClick, one of the few handlers whose name ends in
    // OnClick.
    view = Utils.findRequiredView(source, R.id.ivGameSeting, "field 'ivGameSeting' and method 'ivGameSetingOnClick'");
    target.ivGameSeting = Utils.castView(view, R.id.ivGameSeting, "field 'ivGameSeting'", ImageButton.class);
    viewIvGameSeting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivGameSetingOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onClickIvSearch'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageButton.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvSearch();
      }
    });
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
    // ivBottomLeft gets no listener, while ivBottomRight right after it does.
    target.ivBottomLeft = Utils.findRequiredViewAsType(source, R.id.ivBottomLeft, "field 'ivBottomLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivBottomRight, "field 'ivBottomRight' and method 'onClickIvBottomRight'");
    target.ivBottomRight = Utils.castView(view, R.id.ivBottomRight, "field 'ivBottomRight'", ImageView.class);
    viewIvBottomRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvBottomRight();
      }
    });
    target.tvBttomText = Utils.findRequiredViewAsType(source, R.id.tvBttomText, "field 'tvBttomText'", TextView.class);
    target.tvOnLineStatus = Utils.findRequiredViewAsType(source, R.id.tvOnLineStatus, "field 'tvOnLineStatus'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.rlGuide = Utils.findRequiredViewAsType(source, R.id.rlGuide, "field 'rlGuide'", RelativeLayout.class);
    target.ivGuide = Utils.findRequiredViewAsType(source, R.id.ivGuide, "field 'ivGuide'", ImageView.class);
    target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tvGuide, "field 'tvGuide'", TextView.class);
    // A tap on ivNextXz calls nextXiaozhu. The handler name does not start with onClick.
    view = Utils.findRequiredView(source, R.id.ivNextXz, "field 'ivNextXz' and method 'nextXiaozhu'");
    target.ivNextXz = Utils.castView(view, R.id.ivNextXz, "field 'ivNextXz'", ImageView.class);
    viewIvNextXz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextXiaozhu();
      }
    });
    // mptBackgtound and mpvPerms are custom permission widgets checked by class; neither gets a
    // listener here.
    target.mptBackgtound = Utils.findRequiredViewAsType(source, R.id.mptBackgtound, "field 'mptBackgtound'", McPermissionTipView.class);
    target.mpvPerms = Utils.findRequiredViewAsType(source, R.id.mpvPerms, "field 'mpvPerms'", McPermissionsView.class);
    // itemCallingHeader is bound as a plain View with no cast.
    target.itemCallingHeader = Utils.findRequiredView(source, R.id.itemCallingHeader, "field 'itemCallingHeader'");
    view = Utils.findRequiredView(source, R.id.ivCalling, "field 'ivCalling' and method 'onClickIvCalling'");
    target.ivCalling = Utils.castView(view, R.id.ivCalling, "field 'ivCalling'", ImageView.class);
    viewIvCalling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvCalling();
      }
    });
    target.tvButtonText = Utils.findRequiredViewAsType(source, R.id.tvButtonText, "field 'tvButtonText'", TextView.class);
    target.tvLevelCalling = Utils.findRequiredViewAsType(source, R.id.tvLevelCalling, "field 'tvLevelCalling'", TextView.class);
    target.ivDelayLoading = Utils.findRequiredViewAsType(source, R.id.ivDelayLoading, "field 'ivDelayLoading'", ImageView.class);
    target.tvDelayTip = Utils.findRequiredViewAsType(source, R.id.tvDelayTip, "field 'tvDelayTip'", TextView.class);
    // tvBottomSwitch is a TextView that gets a click listener here, so the layout need not mark it
    // as a button.
    view = Utils.findRequiredView(source, R.id.tvBottomSwitch, "field 'tvBottomSwitch' and method 'onClickTvBottomSwitch'");
    target.tvBottomSwitch = Utils.castView(view, R.id.tvBottomSwitch, "field 'tvBottomSwitch'", TextView.class);
    viewTvBottomSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTvBottomSwitch();
      }
    });
    target.tvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tvErrorInfo, "field 'tvErrorInfo'", TextView.class);
    target.ivExpress = Utils.findRequiredViewAsType(source, R.id.ivExpress, "field 'ivExpress'", ImageView.class);
    // rlFollow and rlJudgeFollow further down are separate RelativeLayouts with separate handlers.
    // Renaming one does not affect the other.
    view = Utils.findRequiredView(source, R.id.rlFollow, "field 'rlFollow' and method 'onClickRlFollow'");
    target.rlFollow = Utils.castView(view, R.id.rlFollow, "field 'rlFollow'", RelativeLayout.class);
    viewRlFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRlFollow();
      }
    });
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tvFollow, "field 'tvFollow'", TextView.class);
    target.ivReceiveJudge = Utils.findRequiredViewAsType(source, R.id.ivReceiveJudge, "field 'ivReceiveJudge'", ImageView.class);
    // Of the three close buttons in the judge views, only ibCloseReceiveJudge gets a listener from
    // this binding. ibCloseJudge and ibCloseUserJudge are bound without one.
    view = Utils.findRequiredView(source, R.id.ibCloseReceiveJudge, "field 'ibCloseReceiveJudge' and method 'ibCloseReceiveJudgeOnClick'");
    target.ibCloseReceiveJudge = Utils.castView(view, R.id.ibCloseReceiveJudge, "field 'ibCloseReceiveJudge'", ImageButton.class);
    viewIbCloseReceiveJudge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ibCloseReceiveJudgeOnClick();
      }
    });
    target.tvTitleReceiveJudge = Utils.findRequiredViewAsType(source, R.id.tvTitleReceiveJudge, "field 'tvTitleReceiveJudge'", TextView.class);
    target.ratingbarReceiveJudge = Utils.findRequiredViewAsType(source, R.id.ratingbarReceiveJudge, "field 'ratingbarReceiveJudge'", RatingBar.class);
    // userHead is cast to the library CircleImageView, not CCCircleImageView as the other avatars
    // are. Swapping one class for the other in the layout breaks the cast.
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
    target.userNick = Utils.findRequiredViewAsType(source, R.id.user_nick, "field 'userNick'", TextView.class);
    target.tvCommnet = Utils.findRequiredViewAsType(source, R.id.tv_commnet, "field 'tvCommnet'", TextView.class);
    target.recvJudgeTime = Utils.findRequiredViewAsType(source, R.id.recv_judge_time, "field 'recvJudgeTime'", TextView.class);
    // The TagFlowLayout fields come from the flow layout library and are bound by class only, with
    // no listener attached here.
    target.hostRecvTagLayout = Utils.findRequiredViewAsType(source, R.id.hostRecvTagLayout, "field 'hostRecvTagLayout'", TagFlowLayout.class);
    target.ivBgJudgeMasterHeader = Utils.findRequiredViewAsType(source, R.id.ivBgJudgeMasterHeader, "field 'ivBgJudgeMasterHeader'", ImageView.class);
    target.ibCloseJudge = Utils.findRequiredViewAsType(source, R.id.ibCloseJudge, "field 'ibCloseJudge'", ImageButton.class);
    target.tvTitleJudge = Utils.findRequiredViewAsType(source, R.id.tvTitleJudge, "field 'tvTitleJudge'", TextView.class);
    target.ratingbarJudge = Utils.findRequiredViewAsType(source, R.id.ratingbarJudge, "field 'ratingbarJudge'", RatingBar.class);
    target.tvHostTagTitle = Utils.findRequiredViewAsType(source, R.id.tvHostTagTitle, "field 'tvHostTagTitle'", TextView.class);
    target.vHostTagLine = Utils.findRequiredView(source, R.id.vHostTagLine, "field 'vHostTagLine'");
    target.hostTagLayout = Utils.findRequiredViewAsType(source, R.id.hostTagLayout, "field 'hostTagLayout'", TagFlowLayout.class);
    target.hostPraiseDissLayout = Utils.findRequiredViewAsType(source, R.id.hostPraiseDissLayout, "field 'hostPraiseDissLayout'", TagFlowLayout.class);
    // The radio group and its two buttons are bound without listeners; this binding wires no
    // change handling for them.
    target.praiseDissGroup = Utils.findRequiredViewAsType(source, R.id.praise_diss_group, "field 'praiseDissGroup'", RadioGroup.class);
    target.radioPraise = Utils.findRequiredViewAsType(source, R.id.radio_praise, "field 'radioPraise'", RadioButton.class);
    target.radioDiss = Utils.findRequiredViewAsType(source, R.id.radio_diss, "field 'radioDiss'", RadioButton.class);
    // btnJudgeMaster is typed as a Button, but this binding attaches no click listener to it.
    target.btnJudgeMaster = Utils.findRequiredViewAsType(source, R.id.btnJudgeMaster, "field 'btnJudgeMaster'", Button.class);
    view = Utils.findRequiredView(source, R.id.rlJudgeFollow, "field 'rlJudgeFollow' and method 'onClickRlJudgeFollow'");
    target.rlJudgeFollow = Utils.castView(view, R.id.rlJudgeFollow, "field 'rlJudgeFollow'", RelativeLayout.class);
    viewRlJudgeFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRlJudgeFollow();
      }
    });
    target.tvJudgeFollow = Utils.findRequiredViewAsType(source, R.id.tvJudgeFollow, "field 'tvJudgeFollow'", TextView.class);
    target.ivJudgeUserHead = Utils.findRequiredViewAsType(source, R.id.ivJudgeUserHead, "field 'ivJudgeUserHead'", CCCircleImageView.class);
    target.ivJudgeUserNick = Utils.findRequiredViewAsType(source, R.id.ivJudgeUserNick, "field 'ivJudgeUserNick'", TextView.class);
    target.ivUserJudge = Utils.findRequiredViewAsType(source, R.id.ivUserJudge, "field 'ivUserJudge'", ImageView.class);
    // markScrollview must be the custom ScrollBottomScrollView; a plain ScrollView under this id
    // fails the cast.
    target.markScrollview = Utils.findRequiredViewAsType(source, R.id.markScrollview, "field 'markScrollview'", ScrollBottomScrollView.class);
    target.rlRingView = Utils.findRequiredViewAsType(source, R.id.rlRingView, "field 'rlRingView'", RelativeLayout.class);
    target.ivUserHeadJudge = Utils.findRequiredViewAsType(source, R.id.ivUserHeadJudge, "field 'ivUserHeadJudge'", CCCircleImageView.class);
    target.ivUserRingView = Utils.findRequiredViewAsType(source, R.id.ivUserRingView, "field 'ivUserRingView'", RingView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
    target.ratingbarUserJudge = Utils.findRequiredViewAsType(source, R.id.ratingbarUserJudge, "field 'ratingbarUserJudge'", RatingBar.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.commentContent, "field 'commentContent'", LinearLayout.class);
    // This is the last lookup. The constructor returns only if every step above succeeded, so a
    // live binding means every field it set on the activity received a non-null view.
    target.ibCloseUserJudge = Utils.findRequiredViewAsType(source, R.id.ibCloseUserJudge, "field 'ibCloseUserJudge'", ImageButton.class);
  }

  /**
   * Unbinds one time only. It reads the target, throws IllegalStateException if it is already
   * null, and clears the stored target before anything else. A repeated call is therefore rejected
   * rather than partly repeating the cleanup.
   */
  @Override
  public void unbind() {
    // A local copy is needed because the field is nulled on the next lines, while every following
    // step still writes through the activity.
    VideoGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each activity field the constructor set, in the same order. After this the activity
    // holds no views from the bound tree, and code that reads these fields afterwards gets null.
    target.slidmenu = null;
    target.btnMsg = null;
    target.msgRedDot = null;
    target.layoutHeader = null;
    target.ivHeader = null;
    target.ivGender = null;
    target.tvNickName = null;
    target.tvIdLabel = null;
    target.tvID = null;
    target.layoutMasterFind = null;
    target.layoutFollow = null;
    target.layoutMaster = null;
    target.tvLiveMasterStatus = null;
    target.layoutMasterLevel = null;
    target.tvMasterLevel = null;
    target.layoutMasterCard = null;
    target.tvProfileCard = null;
    target.layoutMasterDiamond = null;
    target.tvProfileDiamond = null;
    target.layoutMasterTask = null;
    target.layoutApplyCode = null;
    target.tvApplyCode = null;
    target.layoutAgent = null;
    target.tvAgent = null;
    target.layoutQuestion = null;
    target.layoutOtherSeting = null;
    target.ivBg = null;
    target.layoutVideoGameChat = null;
    target.layoutVideoGameSelect = null;
    target.layoutCalling = null;
    target.layoutReceiveJudgeMaster = null;
    target.layoutJudgeMaster = null;
    target.layoutUserComment = null;
    target.calledView = null;
    target.tvHostLevel = null;
    target.remoteVideoViewContainer = null;
    target.localVideoViewContainer = null;
    target.voiceHeadBg = null;
    // vGameChat and layoutFilter are cleared like the rest, even though they were assigned without
    // a cast.
    target.vGameChat = null;
    target.layoutCardView = null;
    target.ivCard = null;
    target.tvCardNumChat = null;
    target.ibCardAdd = null;
    target.rlLayoutTime = null;
    target.timeView2 = null;
    target.rlLayoutTimeBg = null;
    target.ibTime = null;
    target.tvTimeChat = null;
    target.ibTimeAdd = null;
    target.tvAddTimeTips = null;
    target.ivRightChat = null;
    target.tvDiamondNumChat = null;
    target.rvChat = null;
    target.layoutGaming = null;
    target.layoutTouzihe = null;
    target.touziResultView = null;
    target.touzihe = null;
    target.ivDust = null;
    target.ivTouziOpen = null;
    target.ivLookAgain = null;
    target.touziOperateView = null;
    target.ivStone = null;
    target.layoutGameResult = null;
    target.layoutBragResult = null;
    target.touziResultView0 = null;
    target.touzihe0 = null;
    target.bottomHeader0 = null;
    target.civHeader0 = null;
    target.touziResultView1 = null;
    target.touzihe1 = null;
    target.bottomHeader1 = null;
    target.civHeader1 = null;
    target.ivResult = null;
    target.layoutGameQuestion = null;
    target.layoutZD = null;
    target.tvZD = null;
    target.btnZhenxinhua = null;
    target.btnDamaoxian = null;
    target.layoutQuestions = null;
    target.tvQuestionsTitle = null;
    target.rvQuestions = null;
    target.layoutQuestionFrom = null;
    target.iv = null;
    target.tvQuestionFrom = null;
    target.time = null;
    target.layoutJudge = null;
    target.tvJudge = null;
    target.ivJudgeGood = null;
    target.ivJudgeBad = null;
    target.ivJudgeResultPic = null;
    target.tvDescChat = null;
    target.layoutBottonsChat = null;
    target.ivMuteVideo = null;
    target.ivMuteVoice = null;
    target.layoutGameChoice = null;
    target.layoutBoast = null;
    target.layoutMorra = null;
    target.layoutDice = null;
    target.layoutBottomChat = null;
    target.ivPlayGameChat = null;
    target.ivRoomCardChat = null;
    target.ibBeatutiy = null;
    target.ibSwitchCameraChat = null;
    target.ibCloseChat = null;
    target.ivReportChat = null;
    target.ivSettingChat = null;
    target.layoutAnim = null;
    target.ivAnim = null;
    target.tvAnim = null;
    target.tvConnectTip = null;
    target.gameTipView = null;
    target.giftContent = null;
    target.giftAnimView = null;
    target.giftLayout = null;
    target.giftMessageAnimView = null;
    target.rlGameStart = null;
    target.tvGameStartTitle = null;
    target.ivGameStartImg = null;
    target.layoutFilter = null;
    target.viewpager = null;
    target.rlLayoutUserView = null;
    target.ivNav = null;
    target.layoutUserInfo = null;
    target.tvSelectUserName = null;
    target.tvUserCard = null;
    target.ibUserAdd = null;
    target.vRedDot = null;
    target.ivUserHeader = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.ivGameSeting = null;
    target.ivSearch = null;
    target.layoutButtons = null;
    target.ivBottomLeft = null;
    target.ivBottomRight = null;
    target.tvBttomText = null;
    target.tvOnLineStatus = null;
    target.tvDesc = null;
    target.rlGuide = null;
    target.ivGuide = null;
    target.tvGuide = null;
    target.ivNextXz = null;
    target.mptBackgtound = null;
    target.mpvPerms = null;
    target.itemCallingHeader = null;
    target.ivCalling = null;
    target.tvButtonText = null;
    target.tvLevelCalling = null;
    target.ivDelayLoading = null;
    target.tvDelayTip = null;
    target.tvBottomSwitch = null;
    target.tvErrorInfo = null;
    target.ivExpress = null;
    target.rlFollow = null;
    target.tvFollow = null;
    target.ivReceiveJudge = null;
    target.ibCloseReceiveJudge = null;
    target.tvTitleReceiveJudge = null;
    target.ratingbarReceiveJudge = null;
    target.userHead = null;
    target.userNick = null;
    target.tvCommnet = null;
    target.recvJudgeTime = null;
    target.hostRecvTagLayout = null;
    target.ivBgJudgeMasterHeader = null;
    target.ibCloseJudge = null;
    target.tvTitleJudge = null;
    target.ratingbarJudge = null;
    target.tvHostTagTitle = null;
    target.vHostTagLine = null;
    target.hostTagLayout = null;
    target.hostPraiseDissLayout = null;
    target.praiseDissGroup = null;
    target.radioPraise = null;
    target.radioDiss = null;
    target.btnJudgeMaster = null;
    target.rlJudgeFollow = null;
    target.tvJudgeFollow = null;
    target.ivJudgeUserHead = null;
    target.ivJudgeUserNick = null;
    target.ivUserJudge = null;
    target.markScrollview = null;
    target.rlRingView = null;
    target.ivUserHeadJudge = null;
    target.ivUserRingView = null;
    target.tvCommentCount = null;
    target.ratingbarUserJudge = null;
    target.commentContent = null;
    // This is the last activity field. The fields are cleared before the listener removal below,
    // which is why the binding's own view copies are needed from here on.
    target.ibCloseUserJudge = null;

    // Listener removal goes through this binding's own copies, since the activity fields are
    // already null. Each anonymous listener captured the activity, so a listener left attached
    // would keep the activity reachable through its view.
    viewBtnMsg.setOnClickListener(null);
    viewBtnMsg = null;
    viewLayoutHeader.setOnClickListener(null);
    viewLayoutHeader = null;
    viewLayoutMasterFind.setOnClickListener(null);
    viewLayoutMasterFind = null;
    viewLayoutFollow.setOnClickListener(null);
    viewLayoutFollow = null;
    viewLayoutMaster.setOnClickListener(null);
    viewLayoutMaster = null;
    viewLayoutMasterLevel.setOnClickListener(null);
    viewLayoutMasterLevel = null;
    viewLayoutMasterCard.setOnClickListener(null);
    viewLayoutMasterCard = null;
    viewLayoutMasterDiamond.setOnClickListener(null);
    viewLayoutMasterDiamond = null;
    viewLayoutMasterTask.setOnClickListener(null);
    viewLayoutMasterTask = null;
    viewLayoutApplyCode.setOnClickListener(null);
    viewLayoutApplyCode = null;
    viewLayoutAgent.setOnClickListener(null);
    viewLayoutAgent = null;
    viewLayoutQuestion.setOnClickListener(null);
    viewLayoutQuestion = null;
    viewLayoutOtherSeting.setOnClickListener(null);
    viewLayoutOtherSeting = null;
    viewLocalVideoViewContainer.setOnClickListener(null);
    viewLocalVideoViewContainer = null;
    // Each removal clears the listener first and then drops the saved view, so neither the view
    // nor its handler keeps a path back to the activity.
    viewVGameChat.setOnClickListener(null);
    viewVGameChat = null;
    viewLayoutCardView.setOnClickListener(null);
    viewLayoutCardView = null;
    viewIbTimeAdd.setOnClickListener(null);
    viewIbTimeAdd = null;
    viewIvRightChat.setOnClickListener(null);
    viewIvRightChat = null;
    viewIvTouziOpen.setOnClickListener(null);
    viewIvTouziOpen = null;
    viewBtnZhenxinhua.setOnClickListener(null);
    viewBtnZhenxinhua = null;
    viewBtnDamaoxian.setOnClickListener(null);
    viewBtnDamaoxian = null;
    viewIvJudgeGood.setOnClickListener(null);
    viewIvJudgeGood = null;
    viewIvJudgeBad.setOnClickListener(null);
    viewIvJudgeBad = null;
    viewLayoutBoast.setOnClickListener(null);
    viewLayoutBoast = null;
    viewLayoutMorra.setOnClickListener(null);
    viewLayoutMorra = null;
    viewLayoutDice.setOnClickListener(null);
    viewLayoutDice = null;
    viewIvRoomCardChat.setOnClickListener(null);
    viewIvRoomCardChat = null;
    viewIbBeatutiy.setOnClickListener(null);
    viewIbBeatutiy = null;
    viewIbSwitchCameraChat.setOnClickListener(null);
    viewIbSwitchCameraChat = null;
    viewIbCloseChat.setOnClickListener(null);
    viewIbCloseChat = null;
    viewIvReportChat.setOnClickListener(null);
    viewIvReportChat = null;
    viewIvSettingChat.setOnClickListener(null);
    viewIvSettingChat = null;
    // The gift layout's outside-click handler is detached in the same way as the rest.
    viewGiftLayout.setOnClickListener(null);
    viewGiftLayout = null;
    viewIvGameStartImg.setOnClickListener(null);
    viewIvGameStartImg = null;
    viewLayoutFilter.setOnClickListener(null);
    viewLayoutFilter = null;
    viewIvNav.setOnClickListener(null);
    viewIvNav = null;
    viewIbUserAdd.setOnClickListener(null);
    viewIbUserAdd = null;
    viewIvUserHeader.setOnClickListener(null);
    viewIvUserHeader = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewIvGameSeting.setOnClickListener(null);
    viewIvGameSeting = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewIvBottomRight.setOnClickListener(null);
    viewIvBottomRight = null;
    viewIvNextXz.setOnClickListener(null);
    viewIvNextXz = null;
    viewIvCalling.setOnClickListener(null);
    viewIvCalling = null;
    viewTvBottomSwitch.setOnClickListener(null);
    viewTvBottomSwitch = null;
    viewRlFollow.setOnClickListener(null);
    viewRlFollow = null;
    viewIbCloseReceiveJudge.setOnClickListener(null);
    viewIbCloseReceiveJudge = null;
    // After this last removal the binding holds no views and no activity. It cannot be rebound, so
    // a new view tree needs a new binding object.
    viewRlJudgeFollow.setOnClickListener(null);
    viewRlJudgeFollow = null;
  }
}
