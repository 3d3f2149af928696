/*
 * Application class that keeps a static handle to itself, session values for the signed-in user
 * and device, and app-wide flags. Most values live in a field backed by AppPrefs: setters write
 * both, and getters reload from prefs when the field is empty (or "0" for the uid). onCreate
 * assigns the instance before it sets up locale, image loading, analytics and other SDKs, then
 * registers lifecycle callbacks whose count of started activities answers isAppForeground. Several
 * public methods are aliases that reach the same stored values, e.g. setAccessToken writes the
 * device token and setLoginState writes the debug flag.
 */
package com.brarano.app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.brarano.app.data.AppUtils;
import com.brarano.app.data.DynamicLinkManager;
import com.brarano.app.data.LogUploader;
import com.brarano.app.data.PushManager;
import com.brarano.app.data.analytics.AnalyticsManager;
import com.brarano.app.db.ChatDbMigration;
import com.brarano.app.log.ULog;
import com.brarano.app.logic.videogame.GameListManager;
import com.brarano.app.service.HeartbeatManager;
import com.brarano.app.ui.CrashHandler;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.videogame.CallChatActivity;
import com.brarano.app.util.AppPrefs;
import com.brarano.app.util.DeviceInfo;
import com.brarano.app.util.LocaleUtil;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;
import java.util.concurrent.Executors;

public class MeowApp extends MultiDexApplication {
    /**
     * Null until onCreate runs, so before then getAppContext returns null and ensureInitialized
     * does nothing.
     */
    private static MeowApp instance;
    /**
     * Volatile so a write on one thread is seen by others; only the value 1 counts as enabled.
     */
    private static volatile int sDebugFlag;
    private static volatile int sTestFlag;

    /**
     * Starts as "0", which getLoginUid treats like empty and replaces with the stored uid.
     */
    private String loginUid = "0";
    private String userToken;
    private String pushId;
    private String deviceToken;
    private boolean notificationEnabled;
    private boolean vipEnabled;
    /**
     * Incremented on each activity start and decremented on each stop; above 0 means some activity
     * is started.
     */
    int activityCount = 0;
    /**
     * Set when a CallChatActivity pauses and cleared whenever consumeCallFlag reads it.
     */
    private boolean callFlag = false;
    /**
     * -1 means the stored value has not been read yet; needsSetup fills it on first use.
     */
    private int setupState = -1;
    private String matchSwitch;
    private boolean firstCall = false;

    public static boolean isSpecialNumber(String id) {
        // True only for these two fixed ids; a null id compares false.
        if ("51009899".equals(id) || "53155702".equals(id)) {
            return true;
        }
        return false;
    }

    private void fetchAdvertisingId() {
        // The lookup runs on a new background thread because getAdvertisingIdInfo blocks and must
        // not be called on the main thread; if any of the caught errors occurs, nothing is stored.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(MeowApp.getInstance());
                    if (adInfo != null) {
                        AppPrefs.setGoogleAdId(adInfo.getId());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {

                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                }
            }

        });
    }


    public static Context getAppContext() {
        if (getInstance() != null) {
            return getInstance().getApplicationContext();
        } else {
            return null;
        }
    }

    public static MeowApp getInstance() {
        return instance;
    }

    public static void goHome() {
        Intent i = new Intent(Intent.ACTION_MAIN);
        // NEW_TASK is required when an activity is started from a non-activity context.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addCategory(Intent.CATEGORY_HOME);
        MeowApp.getAppContext().startActivity(i);
    }

    private void registerActivityCallbacks() {
        activityCount = 0;

        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (activity instanceof CallChatActivity) {
                    setCallFlag(true);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
                // Only the start that moves the count from 0 to 1 refreshes the game list, and
                // only for MainTabActivity on tab 0. Moving between screens does not trigger it:
                // the new activity starts before the old one stops, so the count goes 1, 2, 1.
                if(activityCount==1) {
                    if (activity instanceof MainTabActivity) {
                        if(((MainTabActivity) activity).getCurrentTab()==0) {
                            GameListManager.getInstance().requestServerGames();
                        }
                    }
                }
                String message = "onActivityStarted activityCount=" + activityCount;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                // The log message calls consumeCallFlag, so every activity stop clears the flag
                // set when a call screen paused.
                Log.e("MeowApp", "onActivityStopped activityCount=" + activityCount + " " + activity + " isCALL=" + consumeCallFlag());
            }

        });
    }

    public static boolean isDebugEnabled() {
        return sDebugFlag == 1;
    }

    public static boolean isTestEnabled() {
        return sTestFlag == 1;
    }

    public boolean isCurrentUser(String uid) {
        // Empty ids and "0" never match; any other id is compared with getLoginUid, which may load
        // the stored uid.
        if (!StringUtils.isEmpty(uid) && !uid.equalsIgnoreCase("0")) {
            return uid.equals(getLoginUid());
        } else {
            return false;
        }
    }

    public void onAccountChanged(String account) {
    }

    public void setNotificationEnabled(boolean isEnabled) {
        this.notificationEnabled = isEnabled;
    }

    public void setVipStatus(String vip) {
        // Only the exact string "1" enables it; null and any other value disable it.
        this.vipEnabled = "1".equals(vip);
    }

    public void setUserToken(String token) {
        this.userToken = token;
        // The token is also passed to DeviceInfo.saveId.
        DeviceInfo.saveId(token);
    }


    public void resetSession() {
        // Requests a log upload and reloads the logging configuration.
        LogUploader.getInstance().requestUpload();
        ULog.loadConfig();
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
        AppPrefs.setRefreshToken(pushId);
    }

    /**
     * Always returns false, whatever the build.
     */
    public boolean isReleaseBuild() {
        return false;
    }

    public boolean isVipEnabled() {
        return this.vipEnabled;
    }

    public boolean isNotificationEnabled() {
        return this.notificationEnabled;
    }


    public boolean isNetworkReady() {
        // The result is whatever AppUtils.isSoundEnabled returns.
        return AppUtils.isSoundEnabled();
    }
    public boolean needsSetup() {
        // Reads the stored value once and caches it; any value other than 1 means setup is still
        // needed, and markSetupDone sets both the store and the cache to 1.
        if(this.setupState == -1) {
            this.setupState = AppPrefs.getMatchExitDialogHide();
        }

        return this.setupState != 1;
    }

    public void clearDataCache() {
        ChatDbMigration.getInstance().reset();
    }

    public void initAppSdk() {
        LocaleUtil.applyLocale(this);
    }

    public void markSetupDone() {
        AppPrefs.hideMatchExitDialog();
        this.setupState = 1;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getInstance and getAppContext work inside the initializations below.
        MeowApp.instance = this;
        // the build variant, a setting of the build (pom.xml: google.variant)
        setNotificationEnabled(getResources().getBoolean(R.bool.google_variant));
        initAppSdk();

        // Returns at once; the ad id is stored later from the background thread.
        fetchAdvertisingId();

        // 初始化图片加载框架
        Fresco.initialize(this);
        // 初始化Facebook SDK
        FacebookSdk.sdkInitialize(getApplicationContext());

        AnalyticsManager.getInstance().init(this);
        HeartbeatManager.getInstance().init(this);
        CrashHandler.getInstance().init(getApplicationContext());
        // 初始化侧滑返回
        BGASwipeBackHelper.init(this, null);
        // 注册Activity生命周期回调
        registerActivityCallbacks();
        DynamicLinkManager.getSingleton().initDynamicLinks(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    public String getUserToken() {
        // Falls back to the device id and caches it in the field without persisting it.
        if (StringUtils.isEmpty(userToken)) {
            userToken = DeviceInfo.getDeviceId();
        }
        return userToken;
    }

    public String getPushId() {
        if (StringUtils.isEmpty(this.pushId)) {
            // The push id shares its pref with the refresh token: setPushId and setRefreshToken
            // write the same pref, but setRefreshToken does not update this field, so a push id
            // already cached here is still returned.
            this.pushId = AppPrefs.getRefreshToken();
        }

        return this.pushId;
    }

    public void setLoginUid(String loginUid) {
        this.loginUid = loginUid;
        AppPrefs.setUid(loginUid);
        // The push token upload runs only after the new uid is stored.
        PushManager.getSingleton().uploadToken();
    }
    public boolean consumeCallFlag() {
        // Read-and-clear: returns the flag and resets it, so a second call returns false until
        // setCallFlag sets it again.
        boolean val = callFlag;
        callFlag = false;
        return val;
    }


    public String getDeviceToken() {
        if(StringUtils.isEmpty(this.deviceToken)) {
            // Backed by the access-token pref, which both setAccessToken and setDeviceToken write.
            this.deviceToken = AppPrefs.getAccessToken();
        }

        return this.deviceToken;
    }

    public boolean isAppForeground(){
        return activityCount>0;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
        AppPrefs.setAccessToken(deviceToken);
    }

    public String getLoginUid() {
        // Reloads from prefs when the field is empty or "0"; the loaded value replaces the field
        // even if it is empty as well.
        if(StringUtils.isEmpty(this.loginUid) || this.loginUid.equalsIgnoreCase("0")) {
            this.loginUid = AppPrefs.getUid();
        }

        return this.loginUid;
    }

    public static void setDebugFlag(int overrideDebugFlag) {
        sDebugFlag = overrideDebugFlag;
    }

    public static void setTestFlag(int overrideTestFlag) {
        sTestFlag = overrideTestFlag;
    }

    public void setCallFlag(boolean flag) {
        callFlag = flag;
    }

    public String getUid() {
        return getLoginUid();
    }

    public void setUid(String uid) {
        setLoginUid(uid);
    }

    public void setAccessToken(String token) {
        setDeviceToken(token);
    }

    public String getRefreshToken() {
        return AppPrefs.getRefreshToken();
    }

    public void setRefreshToken(String token) {
        AppPrefs.setRefreshToken(token);
    }

    public void setDeviceId(String deviceId) {
        // Empty ids are ignored, so a stored id is never overwritten with an empty one.
        if (!StringUtils.isEmpty(deviceId)) {
            AppPrefs.setDeviceId(deviceId);
        }
    }

    /**
     * The device has to be registered while the server has not given it an id.
     */
    public boolean isDeviceUploadNeeded() {
        return StringUtils.isEmpty(AppPrefs.getDeviceId());
    }

    /**
     * 1 while signed in, 0 after logout (the flag isDebugEnabled reads).
     */
    public void setLoginState(int state) {
        // Any value other than 1, not only 0, makes isDebugEnabled return false.
        setDebugFlag(state);
    }

    /**
     * The server's "appstore" switch: "1" while the app is under store review.
     */
    public void setAppstore(String appstore) {
        // Stored through setVipStatus, so only "1" turns on both isVipEnabled and isAuditMode.
        setVipStatus(appstore);
    }

    /**
     * Store review mode: prices, cards and levels are not offered.
     */
    public boolean isAuditMode() {
        return isVipEnabled();
    }

    public void setMatchSwitch(String matchSwitch) {
        this.matchSwitch = matchSwitch;
    }

    /**
     * Whether the user's first call is still to come (its price may be reduced).
     */
    public void setFirstCallFlag(boolean firstCall) {
        this.firstCall = firstCall;
    }

    /**
     * Makes sure the app's SDK setup (the user's locale) is applied before a screen is opened
     * from outside the app, e.g. by a notification.
     */
    public static void ensureInitialized() {
        // Reapplies the locale through initAppSdk; before onCreate has set the instance, nothing
        // happens.
        if (instance != null) {
            instance.initAppSdk();
        }
    }
}
