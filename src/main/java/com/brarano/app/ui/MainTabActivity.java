package com.brarano.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.UpdateManager;
import com.brarano.app.data.analytics.AnalyticsManager;
import com.brarano.app.logic.videogame.ChatListManager;
import com.brarano.app.logic.videogame.GameListManager;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.VideoGameManager2;
import com.brarano.app.logic.videogame.VideoTypeListManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.WaitingSession;
import com.brarano.app.ui.KeepAlive.KeepAliveManager;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.dialog.DialogCallback2;
import com.brarano.app.ui.dialog.FreeCallDialog;
import com.brarano.app.ui.dialog.PermissionDialog;
import com.brarano.app.ui.dialog.ProfileDialog;
import com.brarano.app.ui.dialog.VideoGameDialogs;
import com.brarano.app.ui.main.FindFragment;
import com.brarano.app.ui.main.GameRecordFragment;
import com.brarano.app.ui.main.MeFragment;
import com.brarano.app.ui.main.MessageTabFragment;
import com.brarano.app.ui.widget.RedDotRadioButton;
import com.brarano.app.util.AsyncRunner;
import com.brarano.app.util.EventCallback;
import com.brarano.app.util.permission.ActivityResultHandler;
import com.vikko.im.R;

import shortcut.badge.util.BadgeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the bottom-tab screen: discover (index 0), message (2) and me (3). Index 1 has no tab, so
 * switchTab leaves the content unchanged for it.
 */
public class MainTabActivity extends BaseActivity {

    /**
     * Static, so it reflects the most recent instance. It starts true until onCreate runs and is
     * set back to true in onDestroy.
     */
    private static boolean destroyed = true;

    FrameLayout container;

    FrameLayout clipCcontainer;

    RadioGroup radioGroup;


    RedDotRadioButton rbMessage;

    RelativeLayout rlBottom;

    private FreeCallDialog.Builder scanDialog;

    private ProfileDialog loadingDialog;

    FindFragment findFragment;
    MessageTabFragment messageFragment;
    MeFragment meFragment;

    private UpdateNumReceiver updateReceiver = null;

    private List<Fragment> fragments = new ArrayList<>();

    private int currentTab = 0;

    /**
     * Static, so the runtime camera/audio request is made once per process. Later calls only
     * re-check the grants and show dialogs.
     */
    private static boolean permissionsChecked = false;

    private PermissionDialog permissionDialog;

    private PermissionDialog settingsDialog = null;

    @Override
    protected int getLayoutId() {
        return R.layout.main_tab_activity;
    }

    /**
     * A notification (through the launcher) may ask for a tab by its index, such as "2" for the
     * messages.
     */
    @Override
    protected void getExtra() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getString("index") != null) {
            try {
                currentTab = Integer.parseInt(extras.getString("index"));
            } catch (NumberFormatException e) {
                currentTab = 0;
            }
            radioGroup.check(currentTab == 2 ? R.id.rb_message : currentTab == 3 ? R.id.rb_me : R.id.rb_discover);
        }
    }

    /**
     * Users with a profile that is not identity-verified get no permission prompts. A null profile
     * still goes on to the prompts.
     */
    private void checkPermissions() {
        AnchorProfile profile = VideoGameCallManager.getSingleton().getCurrentUser();
        if (profile != null) {
            if (!profile.isIdentityVerified()) {
                return;
            }
        }

        // All three outcomes (granted, denied, blocked) lead to the same dialog check, because
        // showPermissionDialog reads the actual grant state itself.
        if (!permissionsChecked) {
            ActivityResultHandler handler = ActivityResultHandler.create(this);

            handler.request(ActivityResultHandler.Permission.CAMERA);
            handler.request(ActivityResultHandler.Permission.AUDIO);

            handler.setCallback(new ActivityResultHandler.PermissionCallback() {
                @Override
                public void onGranted(int code) {
                    permissionsChecked = true;

                    showPermissionDialog();
                }

                @Override
                public void onDenied(int code) {
                    permissionsChecked = true;

                    showPermissionDialog();
                }

                @Override
                public void onBlocked(int code) {
                    permissionsChecked = true;

                    showPermissionDialog();
                }
            });
        } else {
            showPermissionDialog();
        }
    }

    private void refreshFindFragment() {
        if (currentTab == 0) {
            if (findFragment != null) {
                findFragment.resetTabs();
            }
        }
    }

    private void checkVersionUpdate() {
        UpdateManager.getSingleton().checkUpdate();
    }

    /**
     * Shows the notification prompt only when no permission dialog is active. The camera/audio
     * prompt takes priority over it.
     */
    private void showSettingsDialog() {
        if (permissionDialog != null) {
            return;
        }

        if (settingsDialog != null && settingsDialog.isShowing()) {
            settingsDialog.dismiss();
        }

        settingsDialog = null;

        if (!ActivityResultHandler.isNotificationEnabled()) {
            settingsDialog = VideoGameDialogs.showNotifyPermission(this, new DialogCallback2() {
                @Override
                public void onResult(int code, DialogResult result) {
                    ActivityResultHandler.openNotificationSettings(MainTabActivity.this);
                }
            });
        }
    }

    class UpdateNumReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action == null) {
                return;
            }

            // Only the unread-count broadcast is handled. A null or different action is ignored.
            if (action.equals("com.brarano.receiver.action.update_num")) {
                updateMessageBadge();
            }
        }
    }

    public static boolean isDestroyed2() {
        return destroyed;
    }

    /**
     * isOffline() true is treated as the ready state: update check, permissions and game lists
     * run. Otherwise the login dialog is shown.
     */
    private void handleLoginState() {
        if (UserProfileManager.getSingleton().isOffline()) {
            checkVersionUpdate();
            checkPermissions();

            VideoGameManager.getInstance().requestGames();

            // Type list 0 is requested only when it is not cached yet.
            if (VideoTypeListManager.getInstance().getTypeList(0) == null) {
                VideoTypeListManager.getInstance().requestTypeList(0);
            }

        } else {

            showLoginDialog();
        }
    }

    private void setupTabListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_discover:
                        switchTab(0);
                        refreshFindFragment();
                        break;
                    case R.id.rb_message:
                        switchTab(2);
                        break;
                    case R.id.rb_me:
                        switchTab(3);
                        break;
                }
            }
        });
    }

    /**
     * Builds a bitmask of missing grants: camera adds 1 and audio adds 2. For example, both
     * missing gives 3, which selects the combined hint. The value 0 means nothing is missing.
     */
    private void showPermissionDialog() {
        boolean isCameraGranted = ActivityResultHandler.isGranted(this, ActivityResultHandler.Permission.CAMERA);
        boolean isAudioGranted = ActivityResultHandler.isGranted(this, ActivityResultHandler.Permission.AUDIO);

        int code = 0;

        if (!isCameraGranted) {
            code += 1;
        }

        if (!isAudioGranted) {
            code += 2;
        }

        String text = null;

        switch (code) {
            case 1:
                text = getResources().getString(R.string.perm_camera_hint);
                break;
            case 2:
                text = getResources().getString(R.string.perm_audio_hint);
                break;
            case 3:
                text = getResources().getString(R.string.perm_camera_audio_hint);
                break;
            default:
                break;
        }

        // Any earlier dialog is dismissed and cleared first. The null value is what lets
        // showSettingsDialog proceed when nothing is missing.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }

        permissionDialog = null;

        if (text != null) {
            permissionDialog = VideoGameDialogs.showCameraPermission(this, new DialogCallback2() {
                @Override
                public void onResult(int code, DialogResult result) {
                    // Only result code 0 opens the app settings page.
                    if (code == 0) {
                        ActivityResultHandler.openAppSettings(MainTabActivity.this);
                    }
                }
            });
        } else {
            showSettingsDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The dialog is reused across calls and shown at most once at a time.
     */
    private void showLoginDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = new ProfileDialog.ProfileDialogBuilder(this).create();
        }

        loadingDialog.show();
    }

    @Override
    public void onBackPressed() {
        MeowApp.goHome();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private static void setDestroyed(boolean destroyed) {
        MainTabActivity.destroyed = destroyed;
    }

    /**
     * Hides the clip container and shows the bottom bar on every switch. The tag passed on matches
     * the key used in onSaveInstanceState and onCreate.
     */
    private void switchTab(int idx) {
        this.currentTab = idx;

        String tag = null;

        Fragment target = null;

        clipCcontainer.setVisibility(View.GONE);
        rlBottom.setVisibility(View.VISIBLE);

        switch (idx) {
            case 0:
                if (findFragment == null) {
                    findFragment = new FindFragment();
                }

                tag = "FindFragment";

                target = findFragment;
                break;
            case 2:
                if (messageFragment == null) {
                    messageFragment = new MessageTabFragment();
                }

                tag = "MessageTabFragment";
                target = messageFragment;
                break;
            case 3:
                if (meFragment == null) {
                    meFragment = new MeFragment();
                }

                tag = "MeFragment";
                target = meFragment;

                // Each switch to the me tab triggers a notice-call request.
                VideoGameCallManager.getSingleton().requestNoticeCall();

                break;
        }

        addAndShowFragment(target, tag);
    }

    private void showIncomingCall(final WaitingSession waitingSession) {
        // Only shown while games are not yet marked loaded and isOffline() is true.
        if (VideoGameManager.getInstance().isLoaded() || !UserProfileManager.getSingleton().isOffline()) {
            return;
        }

        // The builder and its listeners are created once. The listeners capture the waitingSession
        // from that first call, even though later calls rebind the user.
        if (scanDialog == null) {
            scanDialog = new FreeCallDialog.Builder(this);

            scanDialog.setRefreshClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoGameManager.getInstance().requestGames();
                }
            });

            scanDialog.setCallClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        if (waitingSession != null) {
                            AnchorProfile anchor = waitingSession;
                            PageRouter.openCallChatFrom("scan",anchor.getUId(),1);
                            // Marking the games as loaded stops showIncomingCall from showing the
                            // dialog again.
                            VideoGameManager.getInstance().markLoaded();
                            scanDialog.build().dismiss();
                            AnalyticsManager.getInstance().trackEvent(MainTabActivity.this, "weihujiaoyonghutangkuang_CALL");
                        }
                }
            });
        }

        scanDialog.bindUser(waitingSession);
        scanDialog.build().show();
    }

    private void addAndShowFragment(Fragment fragment, String tag) {
        if (fragment != null) {
            addFragmentIfAbsent(fragment, tag);
            showFragment(fragment);
        }
    }

    private void registerFragment(Fragment fragment) {
        if (fragment != null) {
            fragments.add(fragment);
        }
    }

    /**
     * The tag lookup covers fragments the FragmentManager restored itself, so they are not added a
     * second time. Any exception is only printed.
     */
    private void addFragmentIfAbsent(Fragment fragment, String tag) {
        try {
            if (!fragment.isAdded() && getSupportFragmentManager().findFragmentByTag(tag) == null) {
                //GameRecordFragment单独add到clipCcontainer
                if (fragment instanceof GameRecordFragment) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.clipCcontainer, fragment, tag);
                    transaction.commit();
                } else {
                    //否则将它add到container
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.container, fragment, tag);
                    transaction.commit();
                }

                // The fragment list only tracks fragments added here or restored in onCreate.
                // showFragment hides only those.
                fragments.add(fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every other tracked fragment is hidden in its own transaction before the target is shown.
     */
    private void showFragment(Fragment fragment) {
        for (Fragment item : fragments) {
            if (item != fragment) {
                item.setUserVisibleHint(false);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(item);
                transaction.commit();
            }
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(fragment);
        transaction.commit();

        fragment.setUserVisibleHint(true);
    }

    private void updateMessageBadge() {
        int cnt = ChatListManager.getInstance().getUnreadCount();

        if (cnt > 0) {
            // The count goes to both the tab badge and the launcher icon badge. A count of zero or
            // less clears both, including the small dot.
            rbMessage.setBadgeText(true, "" + cnt);
            BadgeUtils.setCount(MeowApp.getAppContext(), cnt);
        } else {
            rbMessage.setBadgeText(false, null);
            rbMessage.setShowSmallDot(false);
            BadgeUtils.clearCount(MeowApp.getAppContext());
        }
    }

    /**
     * 注册广播接收者
     *
     */
    public void registerUpdateReceiver() {
        IntentFilter filter = new IntentFilter("com.brarano.receiver.action.update_num");
        updateReceiver = new UpdateNumReceiver();

        // Registered on the application context, so onDestroy must unregister it on that same
        // context.
        getApplicationContext().registerReceiver(updateReceiver, filter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDestroyed(false);

        KeepAliveManager.getInstance().init();

        registerUpdateReceiver();
        // Restores the tab fragments the FragmentManager saved, so switchTab reuses them instead
        // of creating duplicates.
        if (savedInstanceState != null) {
            findFragment = (FindFragment) getSupportFragmentManager().getFragment(savedInstanceState, "FindFragment");
            messageFragment = (MessageTabFragment) getSupportFragmentManager().getFragment(savedInstanceState, "MessageTabFragment");
            meFragment = (MeFragment) getSupportFragmentManager().getFragment(savedInstanceState, "MeFragment");

            registerFragment(findFragment);
            registerFragment(messageFragment);
            registerFragment(meFragment);
        }

        // currentTab comes from the "index" extra (read in getExtra), else 0; it is not saved in
        // the state bundle.
        switchTab(currentTab);

        //底部导航栏监听
        setupTabListener();

        //请求与刷新相关的
        VideoGameCallManager.getSingleton().notifyNoticeCallEvent();
        VideoGameCallManager.getSingleton().sendPendingMessage();

        updateMessageBadge();

        VideoGameManager2.getSingleton().refresh("0");

        GameListManager.getInstance().requestServerGames();

        // The host status request runs one second after creation.
        AsyncRunner.runDelayed(1000, new EventCallback() {
            @Override
            public void onEvent(Object... args) {
                VideoGameCallManager.getSingleton().requestHostStatus();
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        setDestroyed(true);

        // The null check plus reset keeps a second onDestroy from unregistering twice.
        if (updateReceiver != null) {
            getApplicationContext().unregisterReceiver(updateReceiver);
            updateReceiver = null;
        }
    }

    //first call
    @Subscribe
    public void onFirstCall(VideoGameManager.VideoGameEvent evt) {
        // Only event code 168 is handled, and only the first waiting session is offered.
        if (evt.getCode() == 168) {
            WaitingSession[] waitingSessions = VideoGameManager.getInstance().getGames();
            if (waitingSessions != null && waitingSessions.length > 0) {
                showIncomingCall(waitingSessions[0]);
            }
        }
    }

    @Subscribe
    public void onMyUserInfo(UserProfileManager.ProfileEvent evt) {
        // Code 81 counts only for the logged-in user's own profile. Code 20 also needs result 0.
        if (evt.getCode() == 81) {
            if (evt.uid != null && evt.uid.equals(MeowApp.getInstance().getLoginUid())) {
                refreshFindFragment();

                handleLoginState();
            }
        } else if (evt.getCode() == 20 && evt.getResult() == 0) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            UserProfileManager.getSingleton().refreshCurrentProfile();

            handleLoginState();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        UserProfileManager.getSingleton().refreshCurrentProfile();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keys must match the ones read in onCreate. The fragments are stored before super saves
        // the rest of the state.
        if (findFragment != null) {
            getSupportFragmentManager().putFragment(outState, "FindFragment", findFragment);
        }

        if (messageFragment != null) {
            getSupportFragmentManager().putFragment(outState, "MessageTabFragment", messageFragment);
        }

        if (meFragment != null) {
            getSupportFragmentManager().putFragment(outState, "MeFragment", meFragment);
        }

        super.onSaveInstanceState(outState);
    }

    // 监听版本检测结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVersionUpdateChecked(final UpdateManager.UpdateEvent evt) {
        VideoGameDialogs.showUpdate(this, evt, new DialogCallback2() {
            @Override
            public void onResult(int code, DialogResult result) {
                UpdateManager.getSingleton().startUpdate(MainTabActivity.this, evt.downloadUrl);
            }
        });
    }
}
