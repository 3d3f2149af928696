/*
 * Shows short or long toasts whose view is inflated from layout_toast, with the text placed in its
 * message TextView and the toast centred on screen. The public methods take either a string or a
 * string resource ID resolved through ResourceUtils. Those with try blocks log any exception
 * through ULog instead of throwing it, and showRes and showText forward to the short variants.
 */
package com.brarano.app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brarano.app.core.MeowApp;
import com.brarano.app.log.ULog;
import com.vikko.im.R;

public class ToastUtils {
    private static Toast currentToast;
    /**
     * Created when the class loads and bound to the main looper, whichever thread first touches
     * ToastUtils.
     */
    private static Handler dismissHandler = new Handler(Looper.getMainLooper());
    private static Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            currentToast.cancel();
        }
    };

    /**
     * Failures while resolving the ID or showing the toast are logged, not thrown.
     */
    public static void showShortRes(int resId) {
        try {
            showToast(ResourceUtils.getString(resId), Toast.LENGTH_SHORT);
        } catch (Exception e) {
            ULog.logException(e);
        }
    }

    public static void showShort(String text) {
        try {
            showToast(text, Toast.LENGTH_SHORT);
        } catch (Exception e) {
            ULog.logException(e);
        }
    }

    public static void showLong(String text) {
        try {
            showToast(text, Toast.LENGTH_LONG);
        } catch (Exception e) {
            ULog.logException(e);
        }
    }

    public static void showLongRes(int resId) {
        try {
            showToast(ResourceUtils.getString(resId), Toast.LENGTH_LONG);
        } catch (Exception e) {
            ULog.logException(e);
        }
    }

    /**
     * Builds a new Toast and view on the application context for each call. Creating a Toast needs
     * a thread with a Looper; on any other thread the exception reaches the caller's catch.
     */
    private static void showToast(String text, int duration) {
        Context context = MeowApp.getAppContext();
        Toast toast = new Toast(context);
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toastView = inflate.inflate(R.layout.layout_toast, null);
        TextView toastTV = (TextView) toastView.findViewById(R.id.message);
        toastTV.setText(text);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(toastView);
        toast.setDuration(duration);
        toast.show();
    }

    /**
     * Forwards to showShortRes, which logs any failure.
     */
    public static void showRes(int resId) {
        showShortRes(resId);
    }

    public static void showText(String text) {
        showShort(text);
    }
}
