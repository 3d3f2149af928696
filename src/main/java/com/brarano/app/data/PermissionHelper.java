package com.brarano.app.data;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;

import com.brarano.app.core.MeowApp;
import com.brarano.app.util.RomUtils;

import java.lang.reflect.Method;

/**
 * Checks of ROM-specific permissions that a call screen needs to show over the lock screen.
 */
public class PermissionHelper {

    /**
     * MIUI's app-op "show on lock screen".
     */
    private static final int OP_SHOW_WHEN_LOCKED = 10020;

    private PermissionHelper() {
    }

    /**
     * Whether the app may show its call screen while the device is locked. Only MIUI guards this
     * with an app-op of its own; on other ROMs it is always allowed.
     */
    public static boolean hasLockBackgroundPermission() {
        if (RomUtils.getRomType() != 1) {
            return true;
        }
        Context context = MeowApp.getAppContext();
        try {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method method = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            Object mode = method.invoke(ops, OP_SHOW_WHEN_LOCKED, Binder.getCallingUid(), context.getPackageName());
            return mode instanceof Integer && (Integer) mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return true;
        }
    }
}
