/*
 * Keeps the process active while the screen is off, but only for an identity-verified current user
 * and only when app notifications are disabled. On screen-off it launches a one-pixel LiveActivity
 * and sends "start" to GrayService or WhiteService. On screen-on it finishes that activity. init
 * builds the controller and screen monitor, and every public entry point calls it first, so it
 * must run before liveController is used. release undoes init and sends "stop" to whichever
 * service needsWhiteService picks.
 */
package com.brarano.app.ui.KeepAlive;

import android.content.Intent;
import android.os.Build;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.AppUtils;
import com.brarano.app.log.ULog;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.util.ActivityLauncher;
import com.brarano.app.util.RomUtils;

/**
 * 保活管理
 * <p>
 * 白色启动条件：
 * SDK_INT >= 25 || !(Oppo || Flyme || Huawei || MIUI)
 * <p>
 * 灰色保活手段：
 * 1、通过启动一个 1 像素的透明 activity。
 * 2、Service + 前台通知
 **/


public class KeepAliveManager {

    private LiveActivityController liveController = null;
    private ScreenMonitor screenMonitor = null;
    /**
     * Eagerly created, so getInstance never returns null.
     */
    private static KeepAliveManager instance = new KeepAliveManager();

    public static KeepAliveManager getInstance() {
        return instance;
    }

    private KeepAliveManager() {
    }

    /**
     * 判断是否需要使用白色启动方式
     **/
    private boolean needsWhiteService() {
        // WhiteService is picked on API 25 and above, or on any ROM not detected as Oppo, Flyme,
        // Huawei or MIUI. For example, API 24 on Huawei picks GrayService, while API 24 on another
        // ROM picks WhiteService.
        boolean needs = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) ||
                (!RomUtils.isOppo() &&
                !RomUtils.isFlyme() &&
                !RomUtils.isHuawei() &&
                !RomUtils.hasMiuiVersionName());
        return  needs;
    }

    public void init() {
        // liveController doubles as the initialized flag, so repeated calls register only one
        // screen monitor until release clears it.
        if (liveController == null) {
            liveController = LiveActivityController.getInstance();
            screenMonitor = new ScreenMonitor(MeowApp.getAppContext());
            // Screen-off passes true, so the one-pixel activity is launched along with the
            // service.
            screenMonitor.startMonitoring(new ScreenMonitor.ScreenListener() {
                @Override
                public void onScreenOn() {
                    /** 屏幕唤醒的时候，kill 掉 liveActivity */
                    KeepAliveManager.getInstance().removeLiveActivity();
                }

                @Override
                public void onScreenOff()
                {
                    /** 屏幕掉线时，重新启动 liveActivity 和 startService */
                    KeepAliveManager.getInstance().startKeepAlive(true);
                }
            });
        }
    }

    public void release() {
        if (liveController != null) {
            liveController.finish();
        }
        // Both references are cleared so a later init builds a new monitor and registers its
        // receiver again.
        liveController = null;
        if (screenMonitor != null) {
            screenMonitor.stopMonitoring();
        }
        screenMonitor = null;
        // startKeepAlive starts nothing while notifications are enabled, and this branch likewise
        // stops nothing. Otherwise the same service choice as in startKeepAlive decides which
        // service receives "stop".
        if (AppUtils.isNotificationEnabled()) {
        } else  {
            if (!needsWhiteService()) {
                Intent grayIt = new Intent(MeowApp.getAppContext(), GrayService.class);
                grayIt.setAction("stop");
                ActivityLauncher.startServiceCompat(MeowApp.getAppContext(), grayIt);
            } else {
                Intent it = new Intent(MeowApp.getAppContext(), WhiteService.class);
                it.setAction("stop");
                ActivityLauncher.startServiceCompat(MeowApp.getAppContext(), it);
            }
        }
    }

    public void removeLiveActivity() {
        ULog.logLine("MeowKeepAliveMgr removeAliveActivity. ");
        // init guarantees liveController is non-null before clear is called.
        init();
        liveController.clear();
    }

    public void stopKeepAlive() {
        ULog.logLine("MeowKeepAliveMgr stopKeepAlive. ");
        if (AppUtils.isNotificationEnabled()) {
        }
        else {
            AnchorProfile anchorProfile = VideoGameCallManager.getSingleton().getCurrentUser();
            // Uses the same guard as startKeepAlive, so users who are skipped when starting are
            // skipped when stopping too.
            if (anchorProfile == null ||
                    anchorProfile.isIdentityVerified() == false) {
                return;
            }

            init();
            liveController.clear();
            if (!needsWhiteService()) {
                Intent grayIt = new Intent(MeowApp.getAppContext(), GrayService.class);
                grayIt.setAction("stop");
                ActivityLauncher.startServiceCompat(MeowApp.getAppContext(), grayIt);
            } else {
                Intent it = new Intent(MeowApp.getAppContext(), WhiteService.class);
                it.setAction("stop");
                ActivityLauncher.startServiceCompat(MeowApp.getAppContext(), it);
            }
        }
    }

    /**
     * 启动保活
     *
     * @param isNeedTopActivity 是否需要 Activity 保活
     **/
    public void startKeepAlive(boolean isNeedTopActivity) {
        ULog.logLine("MeowKeepAliveMgr startKeepAlive. isNeedTopActivity=" + isNeedTopActivity);
        if (AppUtils.isNotificationEnabled()) {
        }
        else {
            AnchorProfile anchorProfile = VideoGameCallManager.getSingleton().getCurrentUser();
            // Users who are missing or unverified return before init, so no screen monitor is
            // registered for them.
            if (anchorProfile == null ||
                    anchorProfile.isIdentityVerified() == false) {
                return;
            }

            init();
            if (isNeedTopActivity) {
                liveController.launchActivity();
            }
            // The action strings "start" and "stop" are the values WhiteService's onStartCommand
            // switches on.
            if (!needsWhiteService()) {
                Intent grayIt = new Intent(MeowApp.getAppContext(), GrayService.class);
                grayIt.setAction("start");
                ActivityLauncher.startServiceCompat(MeowApp.getAppContext(), grayIt);
            } else {
                Intent it = new Intent(MeowApp.getAppContext(), WhiteService.class);
                it.setAction("start");
                ActivityLauncher.startServiceCompat(MeowApp.getAppContext(), it);
            }
        }
    }

}
