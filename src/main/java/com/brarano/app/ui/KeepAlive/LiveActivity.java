/*
 * A minimal activity that shows activity_alive in a 1x1-pixel, untouchable, unfocusable window at
 * the top-left corner. LiveActivityController launches it in a new task. On creation it registers
 * itself with the controller so that clear can later finish it. It logs a counter as it becomes
 * visible and hidden.
 */
package com.brarano.app.ui.KeepAlive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.brarano.app.log.ULog;
import com.vikko.im.R;

public class LiveActivity extends Activity {

    /**
     * The counter is static and shared across instances, and it is used only for logging. onCreate
     * resets it to zero, onStart raises it and onStop lowers it, so it reads 1 while the current
     * instance is started.
     */
    private static int activityCount = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, LiveActivity.class);
        // NEW_TASK is required because the caller passes the application context, not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Back presses are swallowed, so this activity closes only through finish.
     */
    @Override
    public void onBackPressed() {
        ULog.logLine("LiveActivity onBackPressed.");
        /** doNothing */
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alive);
        Window window = this.getWindow();
        window.setGravity(Gravity.LEFT| Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        // Together these flags let touches and focus pass to whatever lies behind the window.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        params.format = PixelFormat.RGBA_8888;
        params.x=0;
        params.y=0;
        params.width=1;
        params.height=1;
        window.setAttributes(params);
        // The controller holds the activity through a weak reference, so it does not keep a
        // destroyed instance alive.
        LiveActivityController.getInstance().setActivity(this);
        activityCount = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        activityCount++;
        ULog.logLine("LiveActivity onStart actNum="+activityCount);
    }

    @Override
    protected void onStop() {
        super.onStop();
        activityCount--;
        ULog.logLine("LiveActivity onStop actNum="+activityCount);
    }
}
