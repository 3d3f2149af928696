package com.brarano.app.data;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.brarano.app.log.ULog;
import com.brarano.app.util.AppPrefs;
import com.brarano.app.util.StringUtils;

/**
 * Reads the invite links that open the app (an activity started by an ACTION_VIEW intent with a
 * link) and keeps the invite they carry in AppPrefs (dynamic_link_invite).
 */
public class DynamicLinkManager {

    private static DynamicLinkManager instance = new DynamicLinkManager();

    private boolean initialized = false;

    private DynamicLinkManager() {
    }

    public static DynamicLinkManager getSingleton() {
        return instance;
    }

    public void initDynamicLinks(Application app) {
        if (initialized) {
            return;
        }
        initialized = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                handleIntent(activity.getIntent());
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Stores the link's "invite" parameter, or the whole link when it has none. Intents without
     * a link are ignored.
     */
    private void handleIntent(Intent intent) {
        if (intent == null || !Intent.ACTION_VIEW.equals(intent.getAction()) || intent.getData() == null) {
            return;
        }
        Uri link = intent.getData();
        String invite = null;
        if (link.isHierarchical()) {
            invite = link.getQueryParameter("invite");
        }
        if (StringUtils.isEmpty(invite)) {
            invite = link.toString();
        }
        ULog.logLine("DynamicLinkManager link=" + link);
        AppPrefs.setDynamicLinkInvite(invite);
    }
}
