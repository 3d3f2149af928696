package com.brarano.app.util;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    public static void hideKeyboard(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        hideSoftInput(view, view.getWindowToken(), context);
    }

    public static void hideSoftInput(View view, Context context) {
        hideKeyboard(view, context);
    }

    public static void hideSoftInput(View view, IBinder windowToken) {
        if (view == null) {
            return;
        }
        hideSoftInput(view, windowToken, view.getContext());
    }

    private static void hideSoftInput(View view, IBinder windowToken, Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.clearFocus();
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }
}
