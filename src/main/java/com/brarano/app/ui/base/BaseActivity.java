/*
 * Common base for the app's activities. onCreate sets up swipe-back, registers the activity with
 * PageRouter, inflates the layout from getLayoutId, binds views, subscribes to EventBus and to an
 * in-process language broadcast, then optionally draws the window behind the status bar. onDestroy
 * unregisters these and closes the dialogs it holds. A static count of started instances starts
 * KeepAliveManager when it falls to zero and stops it when it returns to one. EventBus handlers
 * route call-state events to call pages from the current activity, show gift animations when debug
 * is enabled, and show or hide a progress dialog around sharing.
 */
package com.brarano.app.ui.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.videogame.PendingEventQueue;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.VirtualCallManager;
import com.brarano.app.log.ULog;
import com.brarano.app.share.ShareManager;
import com.brarano.app.share.ShareManager2;
import com.brarano.app.ui.ChatActivity;
import com.brarano.app.ui.KeepAlive.KeepAliveManager;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.VideoCommentActivity;
import com.brarano.app.ui.dialog.DialogUtils;
import com.brarano.app.ui.dialog.VideoGameDialogs;
import com.brarano.app.ui.dialog.VideoGameReceviedJudgeDialog;
import com.brarano.app.ui.video.view.GiftAnimView;
import com.brarano.app.ui.videogame.CallChatActivity;
import com.brarano.app.ui.widget.CallOverlayManager;
import com.brarano.app.util.AsyncRunner;
import com.brarano.app.util.LocaleUtil;
import com.brarano.app.util.RomUtils;
import com.brarano.app.util.StatusBarUtils;
import com.brarano.app.util.EventCallback;
import com.brarano.app.util.permission.ActivityResultHandler;
import com.vikko.im.R;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends AppCompatActivity implements BGASwipeBackHelper.Delegate {

    /**
     * Built at the very start of onCreate; onBackPressed and onSwipeBackLayoutExecuted act through
     * it.
     */
    protected BGASwipeBackHelper mSwipeBackHelper;
    private LanguageReceiver receiver;
    private LocalBroadcastManager localBroadcastManager;
    private Dialog processDialog;

    /**
     * Shared by every BaseActivity instance: onStart adds one and onStop subtracts one. When A
     * opens B, B's onStart runs before A's onStop, so the count goes 1 → 2 → 1 and keep-alive is
     * not toggled. Only leaving the last started activity reaches 0.
     */
    private static int actForegroundNumber ;

    boolean isScrollToEnded;
    private VideoGameReceviedJudgeDialog receviedJudgeDialog = null;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public void scrolling() {

    }

    public void refreshListView() {

    }

    @Override
    protected void attachBaseContext(Context context) {
        // Installing the wrapped context as the base context means every resource lookup of this
        // activity goes through LocaleUtil.wrapContext.
        super.attachBaseContext(LocaleUtil.wrapContext(context));
    }

    protected int getLayoutId() {
        // Subclasses must override this, because onCreate passes the value straight to
        // setContentView and -1 names no layout resource.
        return -1;
    }

    /**
     * Hook run in onCreate after the content view is set, views are bound and EventBus
     * registration is done.
     */
    protected void getExtra() {

    }


    /**
     * Registered through LocalBroadcastManager, so it only sees broadcasts sent inside this
     * process with the action "event_refresh_language".
     */
    class LanguageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("event_refresh_language")) {
                // The changeAppLanguage hook runs first. recreate() then builds a new instance,
                // which passes through attachBaseContext and the locale wrapping again.
                changeAppLanguage();
                recreate();
            }
        }
    }

    public void changeAppLanguage() {

    }

    /**
     * Read in onCreate to register and again in onDestroy. onDestroy also checks isRegistered, so
     * it unregisters only if registration actually happened.
     */
    protected boolean registerEventBus() {
        return true;
    }

    protected boolean isSetFullScreen() {
        return true;
    }


    /**
     * Swipe-back tracks only drags from the left edge and shows a gradient shadow; 0.3f is passed
     * as the helper's swipe-back threshold.
     */
    private void initSwipeBackFinish() {
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);
        mSwipeBackHelper.setSwipeBackEnable(true);
        mSwipeBackHelper.setIsOnlyTrackingLeftEdge(true);
        mSwipeBackHelper.setIsWeChatStyle(true);
        mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
        mSwipeBackHelper.setIsNeedShowShadow(true);
        mSwipeBackHelper.setIsShadowAlphaGradient(true);
        mSwipeBackHelper.setSwipeBackThreshold(0.3f);
        mSwipeBackHelper.setIsNavigationBarOverlap(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helper is created before super.onCreate, so it exists for the rest of setup and for
        // every back press afterwards.
        initSwipeBackFinish();
        super.onCreate(savedInstanceState);
        PageRouter.pushActivity(this);
        setContentView(getLayoutId());
        // ButterKnife can find views only after setContentView has inflated the layout, so these
        // two steps must stay in this order.
        ButterKnife.bind(this);
        if(registerEventBus()){
            EventBus.getDefault().register(this);
        }
        getExtra();
        // Any failure while hiding the action bar is swallowed so the rest of setup still runs.
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
        } catch (Exception e) {

        }
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        receiver = new LanguageReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("event_refresh_language");
        // This registration is undone in onDestroy, where both fields are checked for null.
        localBroadcastManager.registerReceiver(receiver, intentFilter);
        if (isSetFullScreen()) {
            fullScreen();
        }
    }

    /**
     * Does nothing below API 19. On API 19–20 it only adds a translucent status bar and returns.
     * From API 21 on, it clears the translucent flags, lays the content out behind the status bar,
     * turns on system bar background drawing and sets the status bar color to transparent. Any
     * exception is printed and swallowed, and the steps taken before the failure stay applied.
     */
    public void fullScreen() {
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Window window = this.getWindow();
                if (android.os.Build.VERSION.SDK_INT < 21) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    return;
                }
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                // The flag is read reflectively from its static field, which is why getInt
                // receives null.
                getWindow().addFlags(WindowManager.LayoutParams.class.getField("FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS").getInt(null));

                Class[] ps = new Class[]{int.class};
                Method method = Window.class.getDeclaredMethod("setStatusBarColor", ps);
                // setStatusBarColor is called by reflection with Color.TRANSPARENT so content
                // shows under the status bar.
                method.invoke(window, Color.TRANSPARENT);

            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Throwable e1) {
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (registerEventBus() && EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        // A current id of -1 means there is no overlay to remove, so the overlay is removed only
        // when one is showing and has a real id.
        if(CallOverlayManager.getInstance().isShowing() && CallOverlayManager.getInstance().getCurrentId() != -1){
            CallOverlayManager.getInstance().removeCurrent(CallOverlayManager.getInstance().getCurrentId());
        }
        // Counterpart of pushActivity in onCreate; here the class is passed rather than the
        // instance.
        PageRouter.removeFromStack(getClass());
        if (localBroadcastManager != null && receiver != null) {
            localBroadcastManager.unregisterReceiver(receiver);
        }

        // The dialogs and static handlers are cleared after super.onDestroy.
        // ActivityResultHandler.clear is a static call, so it runs on every activity's
        // destruction.
        super.onDestroy();
        GiftAnimView.dismiss();
        dismissProcessDialog();
        hideReceviedJudgeDialog();

        ActivityResultHandler.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageRouter.openTitledPageByClass(this, this.getClass());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This makes the instance the "current activity" that the EventBus handlers compare
        // against to decide which instance acts.
        PageRouter.getInstance().setCurrentActivity(this);
        ULog.logLine("onResume: " + getClass().getName());
        PageRouter.openPageByClass(this, this.getClass());

        VirtualCallManager.getInstance().onTouch(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        actForegroundNumber ++;
        // Going from 0 to 1 means the app has returned to the foreground, so keep-alive stops.
        if(actForegroundNumber == 1){
            KeepAliveManager.getInstance().stopKeepAlive();
        }
        // VideoCommentActivity and ChatActivity skip this call and keep whatever status bar style
        // they set themselves.
        if(!(this instanceof VideoCommentActivity || this instanceof ChatActivity)){
            setStatusBarIconStyle();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        actForegroundNumber --;
        if(actForegroundNumber == 0){
            KeepAliveManager.getInstance().startKeepAlive(false);
        }
    }

    /**
     * Default is light status bar mode; subclasses override this to change it.
     */
    protected void setStatusBarIconStyle(){
        StatusBarUtils.setLightStatusBar(this, true);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftEvent(PendingEventQueue.EventMessage eventMessage) {
        // Every registered activity receives the event, so only the current one plays the
        // animation, and only when debug is enabled.
        if(this == PageRouter.getInstance().getCurrentActivity()){
            //只有debug模式播放
            if(!MeowApp.isDebugEnabled()){
                return;
            }
            if (eventMessage != null && eventMessage.getItem() != null) {
                GiftAnimView.show(this, eventMessage.getItem().getTitle(), eventMessage.getItem().getText(),
                        eventMessage.getItem().getUrl());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameNoticeEvent(VideoGameCallManager.CallStateEvent event) {
        ULog.logLine("onGameNoticeEvent");
        // A negative payload type means nothing to route.
        // Only the current foreground activity routes it, so one event is not handled by every
        // live activity; where that activity takes no events, every live one still routes it.
        Activity current = PageRouter.getInstance().getCurrentActivity();
        if (event != null && event.getPayloadType() >= 0 && (this == current || !EventBus.getDefault().isRegistered(current))) {
            gotoCallChat(event);
        }
    }

    /**
     * Does nothing while a CallChatActivity is current. Payload types without a case here are
     * ignored.
     */
    private void gotoCallChat(final VideoGameCallManager.CallStateEvent event) {
        if (PageRouter.getInstance().getCurrentActivity() != null && PageRouter.getInstance().getCurrentActivity() instanceof CallChatActivity) {
            //已经位于CallchatActivity界面 不跳
            return;
        }
        switch (event.getPayloadType()) {
            case VideoGameCallManager.STATE_INCOMING:
                gotoVideoGame();
                break;
            case VideoGameCallManager.STATE_ANSWERED:
            case VideoGameCallManager.STATE_RESUME_CHAT:
                // The page opens 1000 ms later. The CallChatActivity check above ran before the
                // delay, not when this callback runs.
                AsyncRunner.runDelayed(1000, new EventCallback() {
                    @Override
                    public void call(Object... objects) {
                        PageRouter.openCallChatForPage("chat", 1);
                    }
                });
                break;
            case VideoGameCallManager.STATE_HOST_CHANGED:
                AsyncRunner.runDelayed(1000, new EventCallback() {
                    @Override
                    public void call(Object... objects) {
                        PageRouter.openCallChatByType("send_call");
                    }
                });

                break;
            case VideoGameCallManager.STATE_FEEDBACK:
                //测评结果
                if (!isDestroyed()) {
                    hideReceviedJudgeDialog();
                    receviedJudgeDialog = VideoGameDialogs.showJudgeResult(BaseActivity.this, VideoGameCallManager.getSingleton().getGameFeedback(), VideoGameCallManager.getSingleton().getCurrentUser());
                }
                break;
        }
    }

    /**
     * Brings this task to the front together with home, then 1000 ms later starts MainTabActivity
     * and opens the "call" page.
     */
    protected void gotoVideoGame(){
      if(RomUtils.isOppo()){
      }

      ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
      am.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);

      AsyncRunner.runDelayed(1000, new EventCallback() {
        @Override
        public void call(Object... objects) {
          mainActivityToFont();
          PageRouter.openCallChatByType("call");
        }
      });
    }


    protected void mainActivityToFont() {
        Intent intent = new Intent(this,MainTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(intent);
    }

    /**
     * Dismisses only a dialog that is showing, but always drops the reference. This makes it safe
     * to call from both onDestroy and before a new judge dialog is shown.
     */
    private void hideReceviedJudgeDialog() {
        if (receviedJudgeDialog != null && receviedJudgeDialog.isShowing()) {
            receviedJudgeDialog.dismiss();
        }
        receviedJudgeDialog = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrefectVGUserInfoEvent(UserProfileManager.RefreshEvent event) {
        // Opens the set-user-info page only when debug is enabled; otherwise the event is ignored.
        if(MeowApp.isDebugEnabled()) {
          PageRouter.openSetUserInfo();
        }
    }

    /**
     * The view is made focusable and given focus first, because showSoftInput acts on the focused
     * view.
     */
    public void showKeyboard(final View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }


    public void hideKeyboard(final View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The hide request is sent only while the input method reports itself active, using the
        // view's application window token.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }

    }

    /**
     * 是否支持滑动返回
     */
    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {

    }

    @Override
    public void onSwipeBackLayoutCancel() {

    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        mSwipeBackHelper.swipeBackward();
    }

    @Override
    public void onBackPressed() {
        // The else branch is reached only if back is pressed before onCreate has built the helper.
        // A press during a slide is dropped; otherwise the helper performs the back navigation
        // itself.
        if (mSwipeBackHelper != null) {
            // 正在滑动返回的时候取消返回按钮事件
            if (mSwipeBackHelper.isSliding()) {
                return;
            }
            mSwipeBackHelper.backward();
        } else {
            super.onBackPressed();
        }
    }

    private void test() {
        GiftAnimView.show(this,
                "http://media.example/get/meow/nouser/2018/09/17/11/96e479b4-dd90-4240-ac3d-9e8c79d9730f.jpeg",
                "送了一个礼物","http://media.example/tmp/meowchat/gift/gift_666.png");
    }

    /**
     * 显示加载中的旋转进度框
     */
    public void showProcessDialog() {
        // The dialog is stored so that dismissProcessDialog, including the call from onDestroy,
        // can close it.
        processDialog = DialogUtils.showLoading(this);
    }

    public void showProcessDialogNoMsg(){
        processDialog = DialogUtils.showProgress(this);
    }
    public void dismissProcessDialog() {
        // The reference is cleared only when the dialog was showing. Any exception raised while
        // dismissing is swallowed.
        try {
            if (processDialog != null && processDialog.isShowing()) {
                processDialog.dismiss();
                processDialog = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * EventBus dispatches by parameter type, so the two onShareStartEvent overloads are separate
     * subscriptions: ShareCodeEvent shows the progress dialog and ShareStateEvent closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareStartEvent(ShareManager2.ShareCodeEvent event) {
        if(event != null){
            showProcessDialogNoMsg();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareStartEvent(ShareManager2.ShareStateEvent event) {
        if(event != null ){
            dismissProcessDialog();
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ULog.logLine("onRequestPermissionsResult requestCode=" + requestCode);
        // The permission result is forwarded to ActivityResultHandler after super has handled it.
        ActivityResultHandler.handleResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ShareManager sees the result first, then super, then ActivityResultHandler.
        ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultHandler.handleResult(this, requestCode, resultCode, data);
    }
}
