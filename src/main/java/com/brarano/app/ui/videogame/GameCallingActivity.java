/*
 * A full-screen incoming game-call screen driven by the VideoGameCallManager singleton. onCreate
 * wakes the display and shows the window over the lock screen. It finishes at once if the manager
 * has no pending or current caller; otherwise it binds views by id and either asks the manager to
 * load the pending user or draws the caller straight away. Tapping the bottom-right button opens
 * the "Host_Accepted" page and accepts the call. Later CallDataEvents decide whether the chat page
 * opens, CallStateEvents can close the screen, and CallCountEvents update the countdown text.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.net.message.CallProtocol.CallData;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.log.ULog;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.util.DateUtils;
import com.brarano.app.util.StringUtils;
import com.skyfishjy.library.RippleBackground;
import com.vikko.im.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 呼叫与呼叫中界面
 */
public class GameCallingActivity extends BaseActivity implements View.OnClickListener {




    ImageView avatarImage;

    TextView nameText;
    TextView levelText;
    TextView inviteDescText;
    TextView descText1;
    TextView descText2;

    TextView acceptTimerText;

    RippleBackground rippleBackground;

    /**
     * Re-read from the manager on every redraw and click, so it follows the manager's pending or
     * current user at that moment.
     */
    AnchorProfile callInfo;

    ImageView bottomRightButton;


    @Override
    public int getLayoutId() {
        return R.layout.ui_videogame_calling;
    }

    /**
     * Returns without touching the views when the manager has no caller. A blank head-image url
     * falls back to the default avatar, and a level of 5 is shown as "lv5". The two notice lines
     * are filled only when the manager has call settings.
     */
    private void updateCallView() {
        callInfo = VideoGameCallManager.getSingleton().getPendingUserOrCurrent();
        if (null == callInfo) {
            return;
        }
        if (!StringUtils.isBlank(callInfo.getHeadImg()))
            ImageLoader.getInstance().loadImage(avatarImage, callInfo.getHeadImg());
        else {
            avatarImage.setImageResource(R.drawable.ic_default_avatar);
        }
        rippleBackground.startRippleAnimation();
        nameText.setText(callInfo.getNickName());
        levelText.setText("lv" + callInfo.getLvNum());
        inviteDescText.setText(getString(R.string.who_invite_you_play_game, callInfo.getNickName()));
        VideoGameCallManager.CallSettings settings = VideoGameCallManager.getSingleton()
                .getCallSettings();
        if (null != settings) {
            descText1.setText(settings.getReceptNotice());
            descText2.setText(settings.getNotice());
        }
    }

    private void refreshView() {

        updateCallView();
    }


    @Override
    public void onClick(View view) {
        // Clicks from a null view, from a view whose id is 0, or made while the manager holds no
        // call data are ignored.
        if (null == view || 0 == view.getId())
            return;
        CallData callData = VideoGameCallManager.getSingleton().getCallData();
        if (callData == null) {
            return;
        }


        // Re-fetched so that the accept uses the manager's caller at click time.
        callInfo = VideoGameCallManager.getSingleton().getPendingUserOrCurrent();
        switch (view.getId()) {
            case 2:
                finish();
                break;

            // Both ids lead to the accept branch, but in onCreate only the bottom-right button
            // gets this activity as its click listener.
            case R.id.ivLeftCalling:
            case R.id.ivBottomRightCalling:

                if (null != callInfo) {
                    PageRouter.openPageByTitle(this, "Host_Accepted");
                    // The page is opened before the accept request is sent with the caller's uid
                    // and the game id from the current call data.
                    VideoGameCallManager.getSingleton().acceptCall(callInfo.getUId(), callData.getGameId(), "0");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the screen appear on a locked device, turn the display on and keep it on
        // while this activity is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // Checked before setContentView, so with no caller the activity finishes without inflating
        // its layout.
        callInfo = VideoGameCallManager.getSingleton().getPendingUserOrCurrent();
        if (null == callInfo) {
            finish();
            return;
        }
        setContentView(getLayoutId());

        ImageView bgImage = (ImageView) findViewById(R.id.ivBgCalling);
        ImageView leftButton = (ImageView) findViewById(R.id.ivLeftCalling);
        inviteDescText = (TextView) findViewById(R.id.tvDescCalling);
        descText1 = (TextView) findViewById(R.id.tvDescCalling1);
        descText2 = (TextView) findViewById(R.id.tvDescCalling2);
        nameText = (TextView) findViewById(R.id.tvNameCalling);
        levelText = (TextView) findViewById(R.id.tvLevelCalling);
        avatarImage = (ImageView) findViewById(R.id.ivHeaderCalling);
        findViewById(R.id.layoutBottonsCalling);
        bottomRightButton = (ImageView) findViewById(R.id.ivBottomRightCalling);
        rippleBackground = (RippleBackground) findViewById(R.id.rippleBackground);
        acceptTimerText = (TextView) findViewById(R.id.tvAcceptTimer);

        bottomRightButton.setOnClickListener(this);
        // With no current user, the pending user is loaded and drawing waits for a type 81
        // CallDataEvent; otherwise the view is drawn immediately.
        if (null == VideoGameCallManager.getSingleton().getCurrentUser()) {
            VideoGameCallManager.getSingleton().loadPendingUser();
        } else {
            VideoGameCallManager.getSingleton().getCurrentUser();
            refreshView();
        }

    }

    /**
     * Left empty, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameNoticeEvent(VideoGameCallManager.CallStateEvent event) {
        if (event == null) {
            return;
        }
        // State 2 closes the screen, and other states are ignored.
        if (2 == event.getState()) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameCallManager.CallDataEvent event) {
        ULog.logLine("onVideoGameMgrEvent");
        // Null events and negative types are dropped before the result is read.
        if (event == null || event.getType() < 0) {

            return;
        }
        int resultCode = event.getResult();
        switch (event.getType()) {

            case 81:


                VideoGameCallManager.getSingleton().getCurrentUser();
                refreshView();
                break;

            // Type 95 always finishes this screen, and only result 0 opens the call chat first.
            case 95:
                ULog.logLine("result:" + resultCode);
                if (resultCode == 0) {
                    PageRouter.openCallChatByType("chat");
                    finish();
                } else {
                    finish();
                }
                break;

            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTimer(VideoGameCallManager.CallCountEvent event) {
        if (event == null || event.getCallCountTotal() < 0) {
            return;
        }
        // The counter value is turned into a string and formatted by DateUtils.getSeconds. The
        // text is written only when the total equals 2, so other totals leave the timer unchanged.
        String time = DateUtils.getSeconds(String.valueOf(event.getCallCountValue()));
        switch (event.getCallCountTotal()) {

            case 2:
                acceptTimerText.setText(time);
                break;

            default:
                break;
        }
    }
}
