// Stand-in for the in-house launcher-badge library (no registry serves it): sends the launcher
// badge-count broadcast that launchers with badges listen for (Android 8+ launchers show badges
// from notifications themselves).
package shortcut.badge.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class BadgeUtils {

    public static void setCount(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch != null ? launch.getComponent() : null;
        if (component == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", Math.max(0, count));
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }

    public static void clearCount(Context context) {
        setCount(context, 0);
    }
}
