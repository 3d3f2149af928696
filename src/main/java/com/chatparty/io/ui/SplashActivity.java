package com.chatparty.io.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.AccountManager;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.base.BaseActivity;
import com.vikko.im.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Launcher ("启动页"). Shows the start screen for a moment, registers the device, then replays a
 * stored session with {@link AccountManager#autoLogin()} and goes on to the main tabs, or opens the
 * login page when there is no session. Notifications start it with an "index" extra (the tab to show), which is
 * handed on to the main tabs.
 */
public class SplashActivity extends BaseActivity {

    private static final long SPLASH_MILLIS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String tabIndex;
    private boolean routed;

    private final Runnable routeTask = new Runnable() {
        @Override
        public void run() {
            route();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void getExtra() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tabIndex = extras.getString("index");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a new run: the crash logs of earlier runs are uploaded and the log settings read
        MeowApp.getInstance().resetSession();
        handler.postDelayed(routeTask, SPLASH_MILLIS);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(routeTask);
        super.onDestroy();
    }

    /**
     * Runs once the splash has been shown: registers the device (its answer, result 28, also brings
     * the server's switches that choose the login page), then routes.
     */
    private void route() {
        if (isFinishing()) {
            return;
        }
        PageRouter.getInstance().setCurrentActivity(this);
        AccountManager.getInstance().uploadDeviceInfo();
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceRegistered(AccountManager.ResultEvent event) {
        if (event.getType() != 28 || routed || isFinishing()) {
            return;
        }
        routed = true;
        PageRouter.getInstance().setCurrentActivity(this);
        if (AccountManager.getInstance().autoLogin()) {
            PageRouter.openMainTab(tabIndex);
        } else {
            PageRouter.openLoginPage();
        }
    }
}
