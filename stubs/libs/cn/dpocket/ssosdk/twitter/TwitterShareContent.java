// Part of the in-house sign-in and share SDK (no registry serves it; a plain stand-in, see SsoManager):
// content shared to Twitter, and whether the Twitter app is installed.
package cn.dpocket.ssosdk.twitter;

import android.app.Activity;
import android.content.pm.PackageManager;

import social.auth.sdk.share.ShareContent;

public class TwitterShareContent extends ShareContent {

    public static boolean isAppInstalled(Activity activity) {
        try {
            activity.getPackageManager().getPackageInfo("com.twitter.android", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
