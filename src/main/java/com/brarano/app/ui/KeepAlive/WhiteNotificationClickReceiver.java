/*
 * Handles taps on WhiteService's notification by posting message 1 to a main-looper handler. The
 * handler initializes the app, then opens MainTabActivity when debug is enabled and SplashActivity
 * otherwise, in both cases as a new task with SINGLE_TOP.
 */
package com.brarano.app.ui.KeepAlive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.chatparty.io.ui.SplashActivity;
import com.brarano.app.core.MeowApp;
import com.brarano.app.ui.MainTabActivity;

public class WhiteNotificationClickReceiver extends BroadcastReceiver {

    private Handler handler = null;

    @Override
    public void onReceive(Context context, Intent intent) {

        // The handler is created lazily per receiver instance. Any message it receives triggers
        // the launch, whatever its content.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(final Message msg) {
                    // Initialization runs on the main thread before getAppContext is used to build
                    // and start the intent.
                    MeowApp.ensureInitialized();
                    Intent lounchIntent = null;
                    if (MeowApp.isDebugEnabled()) {
                        // NEW_TASK is required because the start comes from the application
                        // context.
                        lounchIntent = new Intent(MeowApp.getAppContext(), MainTabActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    }
                    else {
                        lounchIntent = new Intent(MeowApp.getAppContext(), SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    }
                    MeowApp.getAppContext().startActivity(lounchIntent);
                }
            };
        }
        handler.sendEmptyMessage(1);
    }
}
