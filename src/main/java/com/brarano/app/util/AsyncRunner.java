/*
 * Runs an EventCallback either on a new background thread or after a delay through a Handler.
 */
package com.brarano.app.util;

import android.os.Handler;

import com.brarano.app.util.EventCallback;

public class AsyncRunner {

    /**
     * 异步执行
     */
    public static void runAsync(final EventCallback eventCallback) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                eventCallback.onEvent();
            }
        });

        t.start();
    }

    public static void runDelayed(long delay,
            final EventCallback eventCallback) {
        // new Handler() binds to the calling thread's Looper, so the callback runs on that thread;
        // the caller must have a Looper.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                eventCallback.onEvent();
            }
        }, delay);
    }
}
