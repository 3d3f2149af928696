package com.brarano.app.util.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.brarano.app.core.MeowApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: a handler collects the permissions that a screen needs and asks for those
 * not granted yet once its callback is set; the screen hands the results back through
 * handleResult (activities) or dispatch (fragments). Used on the main thread.
 */
public class ActivityResultHandler {

    public static class Permission {
        public static final String CAMERA = Manifest.permission.CAMERA;
        public static final String AUDIO = Manifest.permission.RECORD_AUDIO;
        public static final String MICROPHONE = Manifest.permission.RECORD_AUDIO;
    }

    /**
     * onDeniedPermanently (asking again shows no dialog) falls back to onBlocked, and that to
     * onDenied, so a callback may override any of them.
     */
    public interface PermissionCallback {
        void onGranted(int requestCode);

        void onDenied(int requestCode);

        default void onDeniedPermanently(int requestCode) {
            onBlocked(requestCode);
        }

        default void onBlocked(int requestCode) {
            onDenied(requestCode);
        }
    }

    private static final SparseArray<ActivityResultHandler> pending = new SparseArray<ActivityResultHandler>();

    private static int nextRequestCode = 0x7100;

    private final Activity activity;
    private final int requestCode;
    private final List<String> permissions = new ArrayList<String>();
    private PermissionCallback callback;

    private ActivityResultHandler(Activity activity) {
        this.activity = activity;
        this.requestCode = nextRequestCode++;
        if (nextRequestCode > 0x7fff) {
            nextRequestCode = 0x7100;
        }
    }

    public static ActivityResultHandler create(Activity activity) {
        return new ActivityResultHandler(activity);
    }

    public static ActivityResultHandler attach(Activity activity) {
        return create(activity);
    }

    public ActivityResultHandler addPermission(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    public ActivityResultHandler request(String permission) {
        return addPermission(permission);
    }

    /**
     * Sets the callback and asks for the permissions not granted yet; when all are granted the
     * callback hears it at once.
     */
    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(requestCode);
            return;
        }
        pending.put(requestCode, this);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    public static void handleResult(Activity activity, int requestCode, String[] permissions,
            int[] grantResults) {
        ActivityResultHandler handler = pending.get(requestCode);
        if (handler == null) {
            return;
        }
        pending.remove(requestCode);
        boolean denied = grantResults == null || grantResults.length == 0;
        boolean permanently = false;
        for (int i = 0; !denied && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied = true;
                permanently = activity != null
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
            }
        }
        handler.notifyResult(denied, permanently);
    }

    /**
     * A screen result with the request code of a pending request (the user came back from the
     * settings): the grants are checked again.
     */
    public static void handleResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityResultHandler handler = pending.get(requestCode);
        if (handler == null) {
            return;
        }
        pending.remove(requestCode);
        handler.notifyResult(!checkPermissions(handler.activity,
                handler.permissions.toArray(new String[0])), false);
    }

    public static void dispatch(Fragment fragment, int requestCode, String[] permissions,
            int[] grantResults) {
        handleResult(fragment.getActivity(), requestCode, permissions, grantResults);
    }

    public static void dispatch(Fragment fragment, int requestCode, int resultCode, Intent data) {
        handleResult(fragment.getActivity(), requestCode, resultCode, data);
    }

    /**
     * Drops the pending requests.
     */
    public static void clear() {
        pending.clear();
    }

    private void notifyResult(boolean denied, boolean permanently) {
        if (callback == null) {
            return;
        }
        if (!denied) {
            callback.onGranted(requestCode);
        } else if (permanently) {
            callback.onDeniedPermanently(requestCode);
        } else {
            callback.onDenied(requestCode);
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        Context ctx = context != null ? context : MeowApp.getAppContext();
        return ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isGranted(Activity activity, String permission) {
        return hasPermission(activity, permission);
    }

    public static boolean checkPermissions(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(MeowApp.getAppContext()).areNotificationsEnabled();
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        start(context, intent);
    }

    public static void openNotificationSettings(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
