/*
 * Registers a broadcast receiver for screen state and forwards screen-on and screen-off to a
 * single ScreenListener. startMonitoring stores the listener and registers the receiver.
 * stopMonitoring unregisters it and drops both the listener and the context. An instance therefore
 * cannot be started again after stopMonitoring.
 */
package com.brarano.app.ui.KeepAlive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听屏幕状态
 *
 */

public class ScreenMonitor {

    private Context context;
    private ScreenListener listener;
    private ScreenReceiver receiver;

    public ScreenMonitor(Context context) {
        // The application context ties the registration to the app rather than to the lifetime of
        // the caller's activity.
        this.context = context.getApplicationContext();
        receiver = new ScreenReceiver();
    }

    /**
     * screen状态广播接收者
     *
     */
    private class ScreenReceiver extends BroadcastReceiver {

        private String lastAction = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            // USER_PRESENT is registered too but matches neither branch, so for that event only
            // lastAction changes.
            lastAction = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(lastAction)) {
                listener.onScreenOn();
            }
            else if (Intent.ACTION_SCREEN_OFF.equals(lastAction)) {
                listener.onScreenOff();
            }
        }

    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
    }

    public void startMonitoring(ScreenListener listener) {
        this.listener = listener;
        registerReceiver();
    }

    public void stopMonitoring() {
        context.unregisterReceiver(receiver);
        listener = null;
        context = null;
    }

    public interface ScreenListener {
        void onScreenOn();
        void onScreenOff();
    }

}
