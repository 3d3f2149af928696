/*
 * Responds to connectivity changes and to boot completion. On a connectivity change it compares
 * the current network state with the last state saved in AppPrefs. Losing the network hides the
 * CallOverlayManager overlay, and certain transitions reinitialize chat messages.
 */
package com.brarano.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.brarano.app.message.ChatConnectionManager;
import com.brarano.app.ui.widget.CallOverlayManager;
import com.brarano.app.util.ActivityLauncher;
import com.brarano.app.util.AppPrefs;
import com.brarano.app.util.NameValidator;

public class ServiceBroadcastRev extends BroadcastReceiver {

    /**
     * Saved in onReceive so startHeartbeatService can reach it; it is only meaningful during the
     * current onReceive call.
     */
    Context context;
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        if (intent.getAction().equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
            startHeartbeatService();
            boolean lastNetWork  = AppPrefs.isLastNetStatus();
            boolean isNetworkAvailable  = NameValidator.isNetworkAvailable();
            boolean isWifi  = NameValidator.isWifi();
            if(!isNetworkAvailable) {
                CallOverlayManager.getInstance().hide();
            }
            // Reinitializes when the network is available and either it was previously down or the
            // link is Wi-Fi. Example: last=true and now available on mobile data, so nothing is
            // reinitialized.
            if((!lastNetWork || isWifi) && isNetworkAvailable) {
                ChatConnectionManager.getInstance().initMessages();
            }
            // Saved after the checks, so the next broadcast compares against this result.
            AppPrefs.setLastNetStatus(isNetworkAvailable);
        }else if(intent.getAction().equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)) {
            startHeartbeatService();
        }
    }

    private void startHeartbeatService() {
        try {
            Intent intent = new Intent(context, HeartbeatManager.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityLauncher.launch(context, intent);
        } catch (Exception e) {
        }
    }
}
