/*
 * Settings screen that shows the current language and opens the language, block list, about and
 * quit actions. It reads the current user from the VideoGameCallManager singleton. If no user is
 * loaded yet, it asks the manager to load the pending user, then waits for the call-data event
 * with code 81, which stores the user and refreshes the view. Other EventBus events on the main
 * thread also trigger refreshView. An auth result of type 31 with status 0 sends the user to the
 * login page and closes this screen.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brarano.app.data.ContactManager;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.protocol.GeoSetting;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.dialog.DialogCallback2;
import com.brarano.app.ui.dialog.VideoGameDialogs;
import com.brarano.app.util.AppPrefs;
import com.brarano.app.util.LocaleUtil;
import com.brarano.app.log.ULog;
import com.brarano.app.data.AccountManager;
import com.vikko.im.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 其他设置
 */
public class VideoOtherSettingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_other_setting;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * The current user, cached at creation and replaced on code 81. While it is null, onResume
     * skips refreshView.
     */
    AnchorProfile settings;

    TextView tvLanguage;

    TextView tvTitle;

    ImageButton btnBack;

    public void onBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(R.string.action_settings);
        settings = VideoGameCallManager.getSingleton().getCurrentUser();
        // Contacts are loaded here; a later ContactEvent with code 40 and status 0 refreshes the
        // view.
        ContactManager.getInstance().loadContacts();
        if (settings != null) {
            refreshView();
        } else {
            VideoGameCallManager.getSingleton().loadPendingUser();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, whether or not a user is loaded.
        VideoGameCallManager.getSingleton().requestFriendMessage();
        if (settings != null) {
            refreshView();
        }
    }

    private void refreshView() {
        // Reads the current user again instead of using settings, so a null user returns without
        // touching the views.
        AnchorProfile mAnchorProfile = VideoGameCallManager.getSingleton().getCurrentUser();
        if (mAnchorProfile == null) {
            return;
        }
        tvLanguage.setText(LocaleUtil.getCurrentLanguageName());
        GeoSetting mGeoSetting = AppPrefs.getSettings();
        if (mGeoSetting != null) {
            mGeoSetting.getShowGeo();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAuthEvent(AccountManager.ResultEvent event) {
        // Only type 31 with status 0 leaves this screen: the login page opens and this activity
        // finishes.
        if (event.getType() == 31 &&
                event.getStatus() == 0) {
            PageRouter.openLoginPage();
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserOperateEvent(ContactManager.ContactEvent event) {
        if (event.getCode() == 40 &&
                event.getStatus() == 0) {
            refreshView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileMgrEvent(UserProfileManager.ProfileEvent event) {
        ULog.logLine("onUserProfileMgrEvent");
        if (event != null && event.getCode() >= 0) {
            switch (event.getCode()) {
                // Profile code 20 refreshes the view only when its status is 0.
                case 20:
                    if (event.getStatus() == 0) {
                        refreshView();
                    }
                    break;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameCallManager.CallDataEvent event) {
        ULog.logLine("onVideoGameMgrEvent");
        if (event != null && event.getCode() >= 0) {
            switch (event.getCode()) {
                case 81:// 加载的用户 更新
                    settings = VideoGameCallManager.getSingleton().getCurrentUser();
                    refreshView();
                    break;
            }
        }

    }

    public void goToLanguageScreen() {
        PageRouter.openLanguage();
    }

    public void goToBlockList() {
        PageRouter.openBlockList();
    }

    public void goToAbout() {
        PageRouter.openAbout();
    }

    public void quitClick() {
        // Whenever the quit dialog delivers a result, fetchSwitches runs; which and result are not
        // checked.
        VideoGameDialogs.showQuitHint(this, new DialogCallback2() {
            @Override
            public void onResult(int which, DialogCallback2.DialogResult result) {
                AccountManager.getInstance().fetchSwitches();
            }
        });
    }
}
