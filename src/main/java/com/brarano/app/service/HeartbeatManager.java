/*
 * Owns a background HandlerThread and the NotifyHandler running on it, which performs the periodic
 * check and posts notifications. init() must run first: until then getHandler() returns null and
 * triggerCheck() does nothing.
 */
package com.brarano.app.service;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.brarano.app.core.MeowApp;

public class HeartbeatManager {

    private static final String MANAGER_THREAD = "HService";
    private static final String THREAD_NAME = "HServiceThread";


    private static HeartbeatManager instance = new HeartbeatManager();


    private static NotifyHandler handler = null;

    private NotificationManager notificationManager = null;


    private static volatile Looper looper = null;

    public static HeartbeatManager getInstance() {
        return instance;
    }

    public static NotifyHandler getHandler() {
        return handler;
    }


    /**
     * The hasMessages check means repeated triggers do not queue extra check messages while one is
     * already pending.
     */
    public static void triggerCheck() {
        if(handler != null) {
            if(!handler.hasMessages(0)) {
                handler.sendEmptyMessage(0);
            }
        }
    }

    public void init(Context context) {

        if(notificationManager == null) {
            notificationManager = (NotificationManager)context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }

        HandlerThread managerThread = new HandlerThread(MANAGER_THREAD);
        managerThread.setName(THREAD_NAME);
        managerThread.start();
        int tid = android.os.Process.myPid();
        // getLooper() blocks until the new thread has prepared its looper, so the handler is bound
        // to a live message queue.
        looper = managerThread.getLooper();

        handler = new NotifyHandler(looper, this.notificationManager,MeowApp.getAppContext());


    }
}
