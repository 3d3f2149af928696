/*
 * Connects a CallChatActivity to the views of its inflated layout. The constructor looks up each
 * view by resource id and stores it into a field of the activity. Clickable views also get a
 * debouncing click listener that forwards to a no-argument handler on the activity, and this class
 * keeps its own reference to each of those views so unbind can later detach the listeners. The
 * expected order is to construct the binder once, after the layout exists under source, and then
 * call unbind at most once. After unbind, the activity's bound fields are null, so any code that
 * reads them must run before it.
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
import com.brarano.app.ui.video.McAutoRemindTipView;
import com.brarano.app.ui.video.McCalledView;
import com.brarano.app.ui.video.McGameTipView;
import com.brarano.app.ui.video.McNewPermissonView;
import com.brarano.app.ui.video.McPermissionTipView;
import com.brarano.app.ui.video.McPermissionsView;
import com.brarano.app.ui.video.McRemindTipView;
import com.brarano.app.ui.video.view.GiftNewAnimButton;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.ui.widget.GiftAnimLayout;
import com.brarano.app.ui.widget.RingView;
import com.brarano.app.ui.widget.ScrollBottomScrollView;
import com.brarano.app.ui.widget.TouziResultView;
import com.brarano.app.ui.widget.TouziViewOperate;
import com.brarano.app.ui.widget.viewpager.CCViewPager;
import com.skyfishjy.library.RippleBackground;
import com.vikko.im.R;
import com.yy.mobile.rollingtextview.RollingTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements the ButterKnife Unbinder contract: all binding happens in the constructor, and unbind
 * is the single teardown point. Until unbind runs, the instance holds the activity, so the
 * activity stays reachable from whatever holds this binder.
 */
public class CallChatActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the view references. It is set in the constructor and cleared by
   * unbind, which also treats null here as its "already unbound" marker.
   */
  private CallChatActivity target;

  /**
   * Each viewXxx field keeps the exact View that received a click listener, separate from the
   * activity's own field. Unbind can then remove the listener even though it has already nulled
   * the activity's copy. A new clickable binding needs a field here, an assignment in the
   * constructor and a matching clear in unbind.
   */
  private View viewLocalVideoViewContainer;

  private View viewVGameChat;

  private View viewLayoutCardView;

  private View viewTvTimeChat;

  /**
   * Holds ivRightChat, whose clicks go to onClickIvRightChat. It is a different view from ivRight,
   * saved in viewIvRight, which goes to onClickIvRight.
   */
  private View viewIvRightChat;

  private View viewIvTouziOpen;

  private View viewBtnZhenxinhua;

  private View viewBtnDamaoxian;

  private View viewIvJudgeGood;

  private View viewIvJudgeBad;

  private View viewLayoutBoast;

  private View viewLayoutMorra;

  private View viewLayoutDice;

  private View viewIvPlayGameChat;

  private View viewIvTextChat;

  private View viewBtnAskGift;

  private View viewBtnBuySubscribeVip;

  private View viewIbBeatutiy;

  /**
   * Holds the first of two views wired to onClickIbSwitchCameraChat; the other is kept in
   * viewIvSwitchCamera. Each has its own listener instance, so each is detached separately.
   */
  private View viewIbSwitchCameraChat;

  private View viewIbBlur;

  private View viewIbCloseChat;

  private View viewIvReportChat;

  private View viewIvSettingChat;

  private View viewIvGameStartImg;

  private View viewCardContent;

  private View viewGiftLayout;

  private View viewBtnSend;

  /**
   * Holds the follow row, whose listener calls onClickRlFollow. The judge panel's follow row, kept
   * in viewRlJudgeFollow, calls onClickRlJudgeFollow, so the two follow actions stay apart.
   */
  private View viewRlFollow;

  private View viewIvMatchExit;

  private View viewIvMatchQuit;

  private View viewIvSwitchCamera;

  private View viewLayoutFilter;

  private View viewIvLeft;

  private View viewIvRight;

  private View viewIvBottomRight;

  private View viewIvNextXz;

  private View viewIvCalling;

  private View viewTvBottomSwitch;

  private View viewRlChat;

  private View viewIbCloseReceiveJudge;

  private View viewRlJudgeFollow;

  /**
   * The only reference this class keeps to the ivSendGift view. The activity gets no field for it,
   * so this is the sole handle through which its listener is removed.
   */
  private View viewIvSendGift;

  /**
   * Binds in layout order: for each id it finds the view under source, casts it when the activity
   * field has a narrower type, assigns the field, and for clickable views saves the view and
   * attaches a listener. A missing id or a view of the wrong type throws IllegalStateException
   * partway through. At that point earlier fields are already assigned and earlier listeners
   * already attached, and no binder is returned to undo them. target is final because every
   * anonymous listener captures it directly.
   */
  public CallChatActivity_ViewBinding(final CallChatActivity target, View source) {
    this.target = target;

    // Scratch variable reused by every clickable binding. It holds the raw View from
    // findRequiredView, so the same object can be cast into the activity field, saved in a viewXxx
    // field and given a listener.
    View view;
    // findRequiredViewAsType finds the id under source and casts it to the given class. If the id
    // is absent or the view is another type, it throws IllegalStateException with a message that
    // includes the quoted description, which is why every call carries that string.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    // These containers are taken as plain View with no cast, so the layout may use any view type
    // at these ids.
    target.layoutVideoGameChat = Utils.findRequiredView(source, R.id.ui_videogame_chat, "field 'layoutVideoGameChat'");
    target.layoutVideoGameSelect = Utils.findRequiredView(source, R.id.ui_videogame_select, "field 'layoutVideoGameSelect'");
    target.layoutCalling = Utils.findRequiredView(source, R.id.layout_Calling, "field 'layoutCalling'");
    target.layoutReceiveJudgeMaster = Utils.findRequiredView(source, R.id.layoutReceiveJudgeMaster, "field 'layoutReceiveJudgeMaster'");
    target.layoutJudgeMaster = Utils.findRequiredView(source, R.id.layoutJudgeMaster, "field 'layoutJudgeMaster'");
    target.layoutUserComment = Utils.findRequiredView(source, R.id.layoutUserComment, "field 'layoutUserComment'");
    // App-specific view classes are bound the same way. The cast check means the layout must place
    // McCalledView, or a subclass of it, at calledView.
    target.calledView = Utils.findRequiredViewAsType(source, R.id.calledView, "field 'calledView'", McCalledView.class);
    target.tvHostLevel = Utils.findRequiredViewAsType(source, R.id.tvHostLevel, "field 'tvHostLevel'", TextView.class);
    target.remoteVideoViewContainer = Utils.findRequiredViewAsType(source, R.id.remote_video_view_container, "field 'remoteVideoViewContainer'", FrameLayout.class);
    target.fakeVideoView = Utils.findRequiredViewAsType(source, R.id.fakeVideoView, "field 'fakeVideoView'", FrameLayout.class);
    // The description names both the field and the handler. A missing local_video_view_container
    // therefore produces an error that mentions both uses of the id.
    view = Utils.findRequiredView(source, R.id.local_video_view_container, "field 'localVideoViewContainer' and method 'onClickLocalVideoViewContainer'");
    // castView checks the already-found view against FrameLayout. Lookup and cast are split so the
    // uncast View stays in view for the saved reference and the listener.
    target.localVideoViewContainer = Utils.castView(view, R.id.local_video_view_container, "field 'localVideoViewContainer'", FrameLayout.class);
    // Saved before the listener is attached, so unbind has the exact object whose listener it must
    // clear.
    viewLocalVideoViewContainer = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After a click it
    // turns the flag off and re-enables it from a task posted to the main thread. Further clicks
    // on any bound view before that task runs are dropped, so two bound views tapped in the same
    // frame run only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments and p0 is ignored. The activity therefore cannot tell
        // from the call which view triggered it, which matters for handlers shared by several
        // views.
        target.onClickLocalVideoViewContainer();
      }
    });
    target.voiceHeadBg = Utils.findRequiredViewAsType(source, R.id.voiceHeadBg, "field 'voiceHeadBg'", ImageView.class);
    target.ivBlurBg = Utils.findRequiredViewAsType(source, R.id.ivBlurBg, "field 'ivBlurBg'", ImageView.class);
    // vGameChat is stored as a plain View without castView, so its layout element may be any view
    // type and still be clickable.
    view = Utils.findRequiredView(source, R.id.vGameChat, "field 'vGameChat' and method 'onClickVGameChat'");
    target.vGameChat = view;
    viewVGameChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVGameChat();
      }
    });
    // Clicks on the card layout go to ibCardViewOnClick. The layout must be a RelativeLayout or
    // castView throws, even though the listener itself only needs a View.
    view = Utils.findRequiredView(source, R.id.layoutCardView, "field 'layoutCardView' and method 'ibCardViewOnClick'");
    target.layoutCardView = Utils.castView(view, R.id.layoutCardView, "field 'layoutCardView'", RelativeLayout.class);
    viewLayoutCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ibCardViewOnClick();
      }
    });
    // The card image, count text and add button are bound for display only. ibCardAdd gets no
    // listener here, so any click handling for it has to be installed by the activity.
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.ivCard, "field 'ivCard'", ImageView.class);
    // RollingTextView comes from the rollingtextview library. Only the type is checked here; no
    // text is set.
    target.tvCardNumChat = Utils.findRequiredViewAsType(source, R.id.tvCardNumChat, "field 'tvCardNumChat'", RollingTextView.class);
    target.ibCardAdd = Utils.findRequiredViewAsType(source, R.id.ibCardAdd, "field 'ibCardAdd'", ImageButton.class);
    target.layoutDiamondAnimView = Utils.findRequiredViewAsType(source, R.id.layoutDiamondAnimView, "field 'layoutDiamondAnimView'", RelativeLayout.class);
    target.tvDiamondAdd = Utils.findRequiredViewAsType(source, R.id.tvDiamondAdd, "field 'tvDiamondAdd'", TextView.class);
    target.rlLayoutTime = Utils.findRequiredViewAsType(source, R.id.rlLayoutTime, "field 'rlLayoutTime'", RelativeLayout.class);
    // timeView2 is bound as a ProgressBar, with its range and progress left untouched here.
    target.timeView2 = Utils.findRequiredViewAsType(source, R.id.timeView2, "field 'timeView2'", ProgressBar.class);
    target.rlLayoutTimeBg = Utils.findRequiredViewAsType(source, R.id.rlLayoutTimeBg, "field 'rlLayoutTimeBg'", RelativeLayout.class);
    target.ibTime = Utils.findRequiredViewAsType(source, R.id.ibTime, "field 'ibTime'", ImageButton.class);
    // The listener sits on the time text rather than on the ibTimeAdd button bound just after it,
    // yet it calls onClickIbTimeAdd. Tapping the time label is the bound route into that handler.
    view = Utils.findRequiredView(source, R.id.tvTimeChat, "field 'tvTimeChat' and method 'onClickIbTimeAdd'");
    target.tvTimeChat = Utils.castView(view, R.id.tvTimeChat, "field 'tvTimeChat'", TextView.class);
    viewTvTimeChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIbTimeAdd();
      }
    });
    // ibTimeAdd gets only a field. The two tip views after it must be McRemindTipView and
    // McAutoRemindTipView, or subclasses, for their casts to pass.
    target.ibTimeAdd = Utils.findRequiredViewAsType(source, R.id.ibTimeAdd, "field 'ibTimeAdd'", ImageButton.class);
    target.tvAddTimeTips = Utils.findRequiredViewAsType(source, R.id.tvAddTimeTips, "field 'tvAddTimeTips'", McRemindTipView.class);
    target.tvAddTimeAutoTips = Utils.findRequiredViewAsType(source, R.id.tvAddTimeAutoTips, "field 'tvAddTimeAutoTips'", McAutoRemindTipView.class);
    view = Utils.findRequiredView(source, R.id.ivRightChat, "field 'ivRightChat' and method 'onClickIvRightChat'");
    target.ivRightChat = Utils.castView(view, R.id.ivRightChat, "field 'ivRightChat'", ImageButton.class);
    viewIvRightChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvRightChat();
      }
    });
    // Both lists are bound as RecyclerView with no adapter or layout manager set here. The
    // activity must supply those before any items are shown.
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rvChat, "field 'rvChat'", RecyclerView.class);
    target.recyclerViewTextMsg = Utils.findRequiredViewAsType(source, R.id.recyclerViewTextMsg, "field 'recyclerViewTextMsg'", RecyclerView.class);
    target.layoutGaming = Utils.findRequiredViewAsType(source, R.id.layoutGaming, "field 'layoutGaming'", RelativeLayout.class);
    // The touzi-named container, result view and image, like ivDust, are bound without listeners;
    // only ivTouziOpen below takes clicks.
    target.layoutTouzihe = Utils.findRequiredViewAsType(source, R.id.layoutTouzihe, "field 'layoutTouzihe'", RelativeLayout.class);
    target.touziResultView = Utils.findRequiredViewAsType(source, R.id.touziResultView, "field 'touziResultView'", TouziResultView.class);
    target.touzihe = Utils.findRequiredViewAsType(source, R.id.touzihe, "field 'touzihe'", ImageView.class);
    target.ivDust = Utils.findRequiredViewAsType(source, R.id.ivDust, "field 'ivDust'", ImageView.class);
    // ivTouziOpen must be a Button, or a subclass, at this id; its clicks go to
    // onClickIvTouziOpen.
    view = Utils.findRequiredView(source, R.id.ivTouziOpen, "field 'ivTouziOpen' and method 'onClickIvTouziOpen'");
    target.ivTouziOpen = Utils.castView(view, R.id.ivTouziOpen, "field 'ivTouziOpen'", Button.class);
    viewIvTouziOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvTouziOpen();
      }
    });
    target.ivLookAgain = Utils.findRequiredViewAsType(source, R.id.ivLookAgain, "field 'ivLookAgain'", ImageView.class);
    target.touziOperateView = Utils.findRequiredViewAsType(source, R.id.touziOperateView, "field 'touziOperateView'", TouziViewOperate.class);
    target.ivStone = Utils.findRequiredViewAsType(source, R.id.ivStone, "field 'ivStone'", ImageView.class);
    target.layoutGameResult = Utils.findRequiredViewAsType(source, R.id.layoutGameResult, "field 'layoutGameResult'", RelativeLayout.class);
    target.layoutBragResult = Utils.findRequiredViewAsType(source, R.id.layoutBragResult, "field 'layoutBragResult'", LinearLayout.class);
    // The result views come in two parallel sets, suffixed 0 and 1, of identical types. A swapped
    // pair of ids in the layout would pass every cast and silently swap the two sets.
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
    // layoutZD and tvZD are display-only; the two buttons after them carry this block's click
    // handling.
    target.layoutZD = Utils.findRequiredViewAsType(source, R.id.layoutZD, "field 'layoutZD'", RelativeLayout.class);
    target.tvZD = Utils.findRequiredViewAsType(source, R.id.tvZD, "field 'tvZD'", TextView.class);
    // btnZhenxinhua and btnDamaoxian each forward to their own handler, and both must be Button
    // instances for castView to pass.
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
    // The questions panel, with its title, list and source row, is bound without listeners.
    // rvQuestions, like the other lists, gets no adapter here.
    target.layoutQuestions = Utils.findRequiredViewAsType(source, R.id.layoutQuestions, "field 'layoutQuestions'", RelativeLayout.class);
    target.tvQuestionsTitle = Utils.findRequiredViewAsType(source, R.id.tvQuestionsTitle, "field 'tvQuestionsTitle'", TextView.class);
    target.rvQuestions = Utils.findRequiredViewAsType(source, R.id.rvQuestions, "field 'rvQuestions'", RecyclerView.class);
    target.layoutQuestionFrom = Utils.findRequiredViewAsType(source, R.id.layoutQuestionFrom, "field 'layoutQuestionFrom'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvQuestionFrom = Utils.findRequiredViewAsType(source, R.id.tvQuestionFrom, "field 'tvQuestionFrom'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // The judge block binds its layout and text as display views; only the two judge buttons below
    // receive clicks.
    target.layoutJudge = Utils.findRequiredViewAsType(source, R.id.layoutJudge, "field 'layoutJudge'", RelativeLayout.class);
    target.tvJudge = Utils.findRequiredViewAsType(source, R.id.tvJudge, "field 'tvJudge'", TextView.class);
    // ivJudgeGood and ivJudgeBad are cast to Button and call separate handlers, so the choice
    // reaches the activity through which method runs rather than through an argument.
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
    // The mute indicators ivMuteVideo and ivMuteVoice get fields only; no listener toggles them
    // here.
    target.layoutBottonsChat = Utils.findRequiredViewAsType(source, R.id.layoutBottonsChat, "field 'layoutBottonsChat'", LinearLayout.class);
    target.ivMuteVideo = Utils.findRequiredViewAsType(source, R.id.ivMuteVideo, "field 'ivMuteVideo'", ImageView.class);
    target.ivMuteVoice = Utils.findRequiredViewAsType(source, R.id.ivMuteVoice, "field 'ivMuteVoice'", ImageView.class);
    target.layoutGameChoice = Utils.findRequiredViewAsType(source, R.id.layoutGameChoice, "field 'layoutGameChoice'", LinearLayout.class);
    // The three choice layouts map one-to-one to handlers: layoutBoast to layoutBoastOnClick,
    // layoutMorra to layoutMorraOnClick, and layoutDice to layoutDiceOnClick. Each must be a
    // LinearLayout.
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
    // ivPlayGameChat and ivTextChat, in the bottom bar, go to onClickIvPlayGameChat and
    // onClickTextChat respectively.
    view = Utils.findRequiredView(source, R.id.ivPlayGameChat, "field 'ivPlayGameChat' and method 'onClickIvPlayGameChat'");
    target.ivPlayGameChat = Utils.castView(view, R.id.ivPlayGameChat, "field 'ivPlayGameChat'", ImageView.class);
    viewIvPlayGameChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvPlayGameChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTextChat, "field 'ivTextChat' and method 'onClickTextChat'");
    target.ivTextChat = Utils.castView(view, R.id.ivTextChat, "field 'ivTextChat'", ImageView.class);
    viewIvTextChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTextChat();
      }
    });
    // ivRoomCardChat is stored but gets no listener. The handler named after it,
    // onClickIvRoomCardChat, is wired instead to the ivSendGift view at the end of the
    // constructor.
    target.ivRoomCardChat = Utils.findRequiredViewAsType(source, R.id.ivRoomCardChat, "field 'ivRoomCardChat'", GiftNewAnimButton.class);
    // The resource id is btn_ask_gift while the field is btnAskGift. Error messages quote the
    // field name, so both spellings are needed when tracing a failed lookup.
    view = Utils.findRequiredView(source, R.id.btn_ask_gift, "field 'btnAskGift' and method 'onClickAskGift'");
    target.btnAskGift = Utils.castView(view, R.id.btn_ask_gift, "field 'btnAskGift'", ImageView.class);
    viewBtnAskGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAskGift();
      }
    });
    // Both the id and the field are btn_buy_subscribe_vip, and clicks go to
    // onClickBuySubscribeVip.
    view = Utils.findRequiredView(source, R.id.btn_buy_subscribe_vip, "field 'btn_buy_subscribe_vip' and method 'onClickBuySubscribeVip'");
    target.btn_buy_subscribe_vip = Utils.castView(view, R.id.btn_buy_subscribe_vip, "field 'btn_buy_subscribe_vip'", ImageView.class);
    viewBtnBuySubscribeVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBuySubscribeVip();
      }
    });
    // The id, field and handler all use the spelling ibBeatutiy, so the layout must keep
    // R.id.ibBeatutiy for this lookup to succeed.
    view = Utils.findRequiredView(source, R.id.ibBeatutiy, "field 'ibBeatutiy' and method 'onClickIbBeatutiy'");
    target.ibBeatutiy = Utils.castView(view, R.id.ibBeatutiy, "field 'ibBeatutiy'", ImageButton.class);
    viewIbBeatutiy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIbBeatutiy();
      }
    });
    // This handler is shared: ivSwitchCamera, bound later, forwards to the same
    // onClickIbSwitchCameraChat, so the handler runs for both views and cannot tell them apart.
    view = Utils.findRequiredView(source, R.id.ibSwitchCameraChat, "field 'ibSwitchCameraChat' and method 'onClickIbSwitchCameraChat'");
    target.ibSwitchCameraChat = Utils.castView(view, R.id.ibSwitchCameraChat, "field 'ibSwitchCameraChat'", ImageButton.class);
    viewIbSwitchCameraChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIbSwitchCameraChat();
      }
    });
    // ibBlur, ibCloseChat, ivReportChat and ivSettingChat are all cast to ImageView. An
    // ImageButton in the layout still passes, since ImageButton subclasses ImageView.
    view = Utils.findRequiredView(source, R.id.ibBlur, "field 'ibBlur' and method 'onClickBlur'");
    target.ibBlur = Utils.castView(view, R.id.ibBlur, "field 'ibBlur'", ImageView.class);
    viewIbBlur = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBlur();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibCloseChat, "field 'ibCloseChat' and method 'onClickIbCloseChat'");
    target.ibCloseChat = Utils.castView(view, R.id.ibCloseChat, "field 'ibCloseChat'", ImageView.class);
    viewIbCloseChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIbCloseChat();
      }
    });
    // The handler is spelled onClickivReportChat with a lower-case iv, and the description string
    // repeats that spelling.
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
    // The animation overlay, connect tip and game tip are bound without listeners.
    target.layoutAnim = Utils.findRequiredViewAsType(source, R.id.layoutAnim, "field 'layoutAnim'", RelativeLayout.class);
    target.ivAnim = Utils.findRequiredViewAsType(source, R.id.ivAnim, "field 'ivAnim'", ImageView.class);
    target.tvAnim = Utils.findRequiredViewAsType(source, R.id.tvAnim, "field 'tvAnim'", TextView.class);
    target.tvConnectTip = Utils.findRequiredViewAsType(source, R.id.tvConnectTip, "field 'tvConnectTip'", TextView.class);
    target.gameTipView = Utils.findRequiredViewAsType(source, R.id.gameTipView, "field 'gameTipView'", McGameTipView.class);
    target.rlGameStart = Utils.findRequiredViewAsType(source, R.id.rlGameStart, "field 'rlGameStart'", RelativeLayout.class);
    target.tvGameStartTitle = Utils.findRequiredViewAsType(source, R.id.tvGameStartTitle, "field 'tvGameStartTitle'", TextView.class);
    // Within the game-start panel, only the image takes clicks, going to onClickIvGameStartImg.
    view = Utils.findRequiredView(source, R.id.ivGameStartImg, "field 'ivGameStartImg' and method 'onClickIvGameStartImg'");
    target.ivGameStartImg = Utils.castView(view, R.id.ivGameStartImg, "field 'ivGameStartImg'", ImageView.class);
    viewIvGameStartImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvGameStartImg();
      }
    });
    // giftContent, cardContent and vip_content are all FrameLayouts; of these, only cardContent
    // takes clicks.
    target.giftContent = Utils.findRequiredViewAsType(source, R.id.gift_content, "field 'giftContent'", FrameLayout.class);
    // Android delivers a tap to card_content only when no clickable child consumes it, so
    // onClickCardOutSide runs for taps on the container's own area.
    view = Utils.findRequiredView(source, R.id.card_content, "field 'cardContent' and method 'onClickCardOutSide'");
    target.cardContent = Utils.castView(view, R.id.card_content, "field 'cardContent'", FrameLayout.class);
    viewCardContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCardOutSide();
      }
    });
    target.vip_content = Utils.findRequiredViewAsType(source, R.id.vip_content, "field 'vip_content'", FrameLayout.class);
    target.giftAnimView = Utils.findRequiredViewAsType(source, R.id.gift_anim_view, "field 'giftAnimView'", SimpleDraweeView.class);
    // The same applies to gift_layout with onClickGiftOutSide, and it must be a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.gift_layout, "field 'giftLayout' and method 'onClickGiftOutSide'");
    target.giftLayout = Utils.castView(view, R.id.gift_layout, "field 'giftLayout'", RelativeLayout.class);
    viewGiftLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGiftOutSide();
      }
    });
    // The ask-gift row, with its layout, image and tip text, is display-only apart from btn_send.
    target.tvChooseGiftTips = Utils.findRequiredViewAsType(source, R.id.tv_choose_gift_tips, "field 'tvChooseGiftTips'", TextView.class);
    target.giftMessageAnimView = Utils.findRequiredViewAsType(source, R.id.gift_message_anim_view, "field 'giftMessageAnimView'", GiftAnimLayout.class);
    target.ll_ask_gift_send_layout = Utils.findRequiredViewAsType(source, R.id.ll_ask_gift_send_layout, "field 'll_ask_gift_send_layout'", RelativeLayout.class);
    target.iv_ask_gift_image = Utils.findRequiredViewAsType(source, R.id.iv_ask_gift_image, "field 'iv_ask_gift_image'", ImageView.class);
    // btn_send is cast to TextView, and its clicks go to onClickAskGiftSend. A Button in the
    // layout would pass the cast, because Button extends TextView.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onClickAskGiftSend'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", TextView.class);
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAskGiftSend();
      }
    });
    // mnpvView must be a McNewPermissonView, spelled as declared; the setting layout next to it is
    // plain display.
    target.mnpvView = Utils.findRequiredViewAsType(source, R.id.mnpvView, "field 'mnpvView'", McNewPermissonView.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.llSetting, "field 'llSetting'", LinearLayout.class);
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
    // rbMatch is a RippleBackground from the skyfishjy library, and no animation is started on it
    // here.
    target.rlMatch = Utils.findRequiredViewAsType(source, R.id.rlMatch, "field 'rlMatch'", RelativeLayout.class);
    target.rbMatch = Utils.findRequiredViewAsType(source, R.id.rbMatch, "field 'rbMatch'", RippleBackground.class);
    // ivMatchExit and ivMatchQuit look alike but call different handlers, onClickMatchExit and
    // onClickMatchQuit.
    view = Utils.findRequiredView(source, R.id.ivMatchExit, "field 'ivMatchExit' and method 'onClickMatchExit'");
    target.ivMatchExit = Utils.castView(view, R.id.ivMatchExit, "field 'ivMatchExit'", ImageView.class);
    viewIvMatchExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMatchExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMatchQuit, "field 'ivMatchQuit' and method 'onClickMatchQuit'");
    target.ivMatchQuit = Utils.castView(view, R.id.ivMatchQuit, "field 'ivMatchQuit'", ImageView.class);
    viewIvMatchQuit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMatchQuit();
      }
    });
    // This is the second view wired to onClickIbSwitchCameraChat. It is saved under
    // viewIvSwitchCamera, so unbind clears its listener independently of ibSwitchCameraChat.
    view = Utils.findRequiredView(source, R.id.ivSwitchCamera, "field 'ivSwitchCamera' and method 'onClickIbSwitchCameraChat'");
    target.ivSwitchCamera = Utils.castView(view, R.id.ivSwitchCamera, "field 'ivSwitchCamera'", ImageView.class);
    viewIvSwitchCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIbSwitchCameraChat();
      }
    });
    // layoutFilter is kept as a plain View, with no cast, and calls onClickLayoutFilter.
    view = Utils.findRequiredView(source, R.id.layoutFilter, "field 'layoutFilter' and method 'onClickLayoutFilter'");
    target.layoutFilter = view;
    viewLayoutFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLayoutFilter();
      }
    });
    // viewpager must be a CCViewPager, and no adapter is attached here.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CCViewPager.class);
    // ivLeft is cast to ImageView while ivRight is cast to ImageButton, so the two arrows have
    // different required types in the layout.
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
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
    target.ivBottomLeft = Utils.findRequiredViewAsType(source, R.id.ivBottomLeft, "field 'ivBottomLeft'", ImageView.class);
    // ivBottomRight is cast to TextView, so an ImageView at this id would make castView throw.
    // ivBottomLeft, bound just before, is an ImageView with no listener.
    view = Utils.findRequiredView(source, R.id.ivBottomRight, "field 'ivBottomRight' and method 'onClickIvBottomRight'");
    target.ivBottomRight = Utils.castView(view, R.id.ivBottomRight, "field 'ivBottomRight'", TextView.class);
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
    // ivNextXz forwards to nextXiaozhu; the guide views before it carry no listeners.
    view = Utils.findRequiredView(source, R.id.ivNextXz, "field 'ivNextXz' and method 'nextXiaozhu'");
    target.ivNextXz = Utils.castView(view, R.id.ivNextXz, "field 'ivNextXz'", ImageView.class);
    viewIvNextXz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextXiaozhu();
      }
    });
    // mptBackgtound is bound under that spelling as a McPermissionTipView, and mpvPerms as a
    // McPermissionsView.
    target.mptBackgtound = Utils.findRequiredViewAsType(source, R.id.mptBackgtound, "field 'mptBackgtound'", McPermissionTipView.class);
    target.mpvPerms = Utils.findRequiredViewAsType(source, R.id.mpvPerms, "field 'mpvPerms'", McPermissionsView.class);
    // itemCallingHeader is stored as a plain View, so any view type is accepted at that id.
    target.itemCallingHeader = Utils.findRequiredView(source, R.id.itemCallingHeader, "field 'itemCallingHeader'");
    // Within the calling screen, ivCalling is the clickable element and goes to onClickIvCalling;
    // the level, delay and text views below are display-only.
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
    // tvBottomSwitch is a TextView that calls onClickTvBottomSwitch.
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
    // rlChat must be a RelativeLayout and calls onClickRlChat. The recommendation layouts after it
    // are LinearLayouts with no rows added here.
    view = Utils.findRequiredView(source, R.id.rlChat, "field 'rlChat' and method 'onClickRlChat'");
    target.rlChat = Utils.castView(view, R.id.rlChat, "field 'rlChat'", RelativeLayout.class);
    viewRlChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRlChat();
      }
    });
    target.recommend_host_layout = Utils.findRequiredViewAsType(source, R.id.recommend_host_layout, "field 'recommend_host_layout'", LinearLayout.class);
    target.recommend_host_list = Utils.findRequiredViewAsType(source, R.id.recommend_host_list, "field 'recommend_host_list'", LinearLayout.class);
    target.ivReceiveJudge = Utils.findRequiredViewAsType(source, R.id.ivReceiveJudge, "field 'ivReceiveJudge'", ImageView.class);
    // Only this close button of the judge panels gets a listener. ibCloseJudge and
    // ibCloseUserJudge receive fields only, so closing those panels depends on listeners set by
    // the activity.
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
    // The rating bar and tag layouts are bound without listeners or adapters. TagFlowLayout comes
    // from the zhy flowlayout library.
    target.ratingbarReceiveJudge = Utils.findRequiredViewAsType(source, R.id.ratingbarReceiveJudge, "field 'ratingbarReceiveJudge'", RatingBar.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
    target.userNick = Utils.findRequiredViewAsType(source, R.id.user_nick, "field 'userNick'", TextView.class);
    target.tvCommnet = Utils.findRequiredViewAsType(source, R.id.tv_commnet, "field 'tvCommnet'", TextView.class);
    target.recvJudgeTime = Utils.findRequiredViewAsType(source, R.id.recv_judge_time, "field 'recvJudgeTime'", TextView.class);
    target.hostRecvTagLayout = Utils.findRequiredViewAsType(source, R.id.hostRecvTagLayout, "field 'hostRecvTagLayout'", TagFlowLayout.class);
    target.ivBgJudgeMasterHeader = Utils.findRequiredViewAsType(source, R.id.ivBgJudgeMasterHeader, "field 'ivBgJudgeMasterHeader'", ImageView.class);
    target.ibCloseJudge = Utils.findRequiredViewAsType(source, R.id.ibCloseJudge, "field 'ibCloseJudge'", ImageButton.class);
    target.tvTitleJudge = Utils.findRequiredViewAsType(source, R.id.tvTitleJudge, "field 'tvTitleJudge'", TextView.class);
    target.ratingbarJudge = Utils.findRequiredViewAsType(source, R.id.ratingbarJudge, "field 'ratingbarJudge'", RatingBar.class);
    target.tvHostTagTitle = Utils.findRequiredViewAsType(source, R.id.tvHostTagTitle, "field 'tvHostTagTitle'", TextView.class);
    target.vHostTagLine = Utils.findRequiredView(source, R.id.vHostTagLine, "field 'vHostTagLine'");
    target.hostTagLayout = Utils.findRequiredViewAsType(source, R.id.hostTagLayout, "field 'hostTagLayout'", TagFlowLayout.class);
    target.hostPraiseDissLayout = Utils.findRequiredViewAsType(source, R.id.hostPraiseDissLayout, "field 'hostPraiseDissLayout'", TagFlowLayout.class);
    // The praise and diss radio group is bound with no checked-change listener, so its selection
    // is read or observed by the activity.
    target.praiseDissGroup = Utils.findRequiredViewAsType(source, R.id.praise_diss_group, "field 'praiseDissGroup'", RadioGroup.class);
    target.radioPraise = Utils.findRequiredViewAsType(source, R.id.radio_praise, "field 'radioPraise'", RadioButton.class);
    target.radioDiss = Utils.findRequiredViewAsType(source, R.id.radio_diss, "field 'radioDiss'", RadioButton.class);
    // btnJudgeMaster gets a field but no listener here.
    target.btnJudgeMaster = Utils.findRequiredViewAsType(source, R.id.btnJudgeMaster, "field 'btnJudgeMaster'", Button.class);
    // rlJudgeFollow calls onClickRlJudgeFollow, which is separate from the main screen's follow
    // row.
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
    // markScrollview must be a ScrollBottomScrollView, and ivUserRingView must be a RingView.
    target.markScrollview = Utils.findRequiredViewAsType(source, R.id.markScrollview, "field 'markScrollview'", ScrollBottomScrollView.class);
    target.rlRingView = Utils.findRequiredViewAsType(source, R.id.rlRingView, "field 'rlRingView'", RelativeLayout.class);
    target.ivUserHeadJudge = Utils.findRequiredViewAsType(source, R.id.ivUserHeadJudge, "field 'ivUserHeadJudge'", CCCircleImageView.class);
    target.ivUserRingView = Utils.findRequiredViewAsType(source, R.id.ivUserRingView, "field 'ivUserRingView'", RingView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
    target.ratingbarUserJudge = Utils.findRequiredViewAsType(source, R.id.ratingbarUserJudge, "field 'ratingbarUserJudge'", RatingBar.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.commentContent, "field 'commentContent'", LinearLayout.class);
    // ibCloseUserJudge is the last field binding; only the ivSendGift listener follows.
    target.ibCloseUserJudge = Utils.findRequiredViewAsType(source, R.id.ibCloseUserJudge, "field 'ibCloseUserJudge'", ImageButton.class);
    // The description names only the handler, because the activity has no field for ivSendGift.
    // The view is kept solely in viewIvSendGift.
    view = Utils.findRequiredView(source, R.id.ivSendGift, "method 'onClickIvRoomCardChat'");
    viewIvSendGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Runs the handler named for ivRoomCardChat, although the tap came from ivSendGift.
        target.onClickIvRoomCardChat();
      }
    });
  }

  /**
   * Clears in two phases: first every activity field listed, then the listener and saved reference
   * of every clickable view. Views are not removed from the layout. A second call throws, because
   * this.target is already null.
   */
  @Override
  public void unbind() {
    // The local copy keeps the activity available for the field clearing below after this.target
    // is reset.
    CallChatActivity target = this.target;
    // A null target means unbind already ran. Throwing IllegalStateException here makes a double
    // unbind fail clearly rather than with a NullPointerException further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset first so the binder drops its own reference to the activity. The anonymous listeners
    // still hold target until they are detached below.
    this.target = null;

    // Nulling releases the activity's references to the view tree, so activity code that reads
    // these fields after unbind gets null. A field assigned in the constructor but missing here
    // keeps its view after unbind.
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
    target.fakeVideoView = null;
    target.localVideoViewContainer = null;
    target.voiceHeadBg = null;
    target.ivBlurBg = null;
    target.vGameChat = null;
    target.layoutCardView = null;
    target.ivCard = null;
    target.tvCardNumChat = null;
    target.ibCardAdd = null;
    target.layoutDiamondAnimView = null;
    target.tvDiamondAdd = null;
    target.rlLayoutTime = null;
    target.timeView2 = null;
    target.rlLayoutTimeBg = null;
    target.ibTime = null;
    target.tvTimeChat = null;
    target.ibTimeAdd = null;
    target.tvAddTimeTips = null;
    target.tvAddTimeAutoTips = null;
    target.ivRightChat = null;
    target.rvChat = null;
    target.recyclerViewTextMsg = null;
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
    target.ivTextChat = null;
    target.ivRoomCardChat = null;
    target.btnAskGift = null;
    target.btn_buy_subscribe_vip = null;
    target.ibBeatutiy = null;
    target.ibSwitchCameraChat = null;
    target.ibBlur = null;
    target.ibCloseChat = null;
    target.ivReportChat = null;
    target.ivSettingChat = null;
    target.layoutAnim = null;
    target.ivAnim = null;
    target.tvAnim = null;
    target.tvConnectTip = null;
    target.gameTipView = null;
    target.rlGameStart = null;
    target.tvGameStartTitle = null;
    target.ivGameStartImg = null;
    target.giftContent = null;
    target.cardContent = null;
    target.vip_content = null;
    target.giftAnimView = null;
    target.giftLayout = null;
    target.tvChooseGiftTips = null;
    target.giftMessageAnimView = null;
    target.ll_ask_gift_send_layout = null;
    target.iv_ask_gift_image = null;
    target.btn_send = null;
    target.mnpvView = null;
    target.llSetting = null;
    target.rlFollow = null;
    target.tvFollow = null;
    target.rlMatch = null;
    target.rbMatch = null;
    target.ivMatchExit = null;
    target.ivMatchQuit = null;
    target.ivSwitchCamera = null;
    target.layoutFilter = null;
    target.viewpager = null;
    target.ivLeft = null;
    target.ivRight = null;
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
    target.rlChat = null;
    target.recommend_host_layout = null;
    target.recommend_host_list = null;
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
    target.ibCloseUserJudge = null;

    // Each saved view gets setOnClickListener(null), which drops the listener together with its
    // captured target, and the saved field is then nulled. Android leaves the view marked
    // clickable, so a tap after unbind simply reaches no handler.
    viewLocalVideoViewContainer.setOnClickListener(null);
    viewLocalVideoViewContainer = null;
    viewVGameChat.setOnClickListener(null);
    viewVGameChat = null;
    viewLayoutCardView.setOnClickListener(null);
    viewLayoutCardView = null;
    viewTvTimeChat.setOnClickListener(null);
    viewTvTimeChat = null;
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
    viewIvPlayGameChat.setOnClickListener(null);
    viewIvPlayGameChat = null;
    viewIvTextChat.setOnClickListener(null);
    viewIvTextChat = null;
    viewBtnAskGift.setOnClickListener(null);
    viewBtnAskGift = null;
    viewBtnBuySubscribeVip.setOnClickListener(null);
    viewBtnBuySubscribeVip = null;
    viewIbBeatutiy.setOnClickListener(null);
    viewIbBeatutiy = null;
    // Clears the first of the two switch-camera listeners; viewIvSwitchCamera below clears the
    // second.
    viewIbSwitchCameraChat.setOnClickListener(null);
    viewIbSwitchCameraChat = null;
    viewIbBlur.setOnClickListener(null);
    viewIbBlur = null;
    viewIbCloseChat.setOnClickListener(null);
    viewIbCloseChat = null;
    viewIvReportChat.setOnClickListener(null);
    viewIvReportChat = null;
    viewIvSettingChat.setOnClickListener(null);
    viewIvSettingChat = null;
    viewIvGameStartImg.setOnClickListener(null);
    viewIvGameStartImg = null;
    // The card and gift container listeners are removed like the rest, so taps on those areas
    // after unbind no longer reach the activity.
    viewCardContent.setOnClickListener(null);
    viewCardContent = null;
    viewGiftLayout.setOnClickListener(null);
    viewGiftLayout = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
    viewRlFollow.setOnClickListener(null);
    viewRlFollow = null;
    viewIvMatchExit.setOnClickListener(null);
    viewIvMatchExit = null;
    viewIvMatchQuit.setOnClickListener(null);
    viewIvMatchQuit = null;
    viewIvSwitchCamera.setOnClickListener(null);
    viewIvSwitchCamera = null;
    viewLayoutFilter.setOnClickListener(null);
    viewLayoutFilter = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewIvBottomRight.setOnClickListener(null);
    viewIvBottomRight = null;
    viewIvNextXz.setOnClickListener(null);
    viewIvNextXz = null;
    viewIvCalling.setOnClickListener(null);
    viewIvCalling = null;
    viewTvBottomSwitch.setOnClickListener(null);
    viewTvBottomSwitch = null;
    viewRlChat.setOnClickListener(null);
    viewRlChat = null;
    viewIbCloseReceiveJudge.setOnClickListener(null);
    viewIbCloseReceiveJudge = null;
    viewRlJudgeFollow.setOnClickListener(null);
    viewRlJudgeFollow = null;
    // This is the last listener removal. ivSendGift has no activity field, so this saved reference
    // is its only cleanup.
    viewIvSendGift.setOnClickListener(null);
    viewIvSendGift = null;
  }
}
