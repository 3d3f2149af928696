/*
 * BaseHandler2 whose messages are handled on the main thread's looper.
 */
package com.brarano.app.thread2;

import android.os.Looper;

public class MainHandler extends BaseHandler2 {
    public MainHandler() {
        super(Looper.getMainLooper());
    }
}
