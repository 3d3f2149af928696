package com.brarano.app.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import social.auth.sdk.SsoPlatform;

/**
 * Sharing and sign-in through the social platforms (implemented by ShareManager2).
 */
public interface ShareService {

    boolean canShare(Context context, String account, boolean isMan);

    void showShareDialog(Context context, Bitmap image, String text, String url, boolean bi, int drawable_r_id);

    void shareImageExtra(Context context, Bitmap img, String desc, String sub, String to, boolean bi, String versionName, int drawable_r_id);

    void shareUrlExtra(Context context, String desc, String sub, String to, boolean bi, String versionName);

    void shareLinkWithDialog(Context context, String place, String srcIcon, String url, String msgId, String thumbUrl);

    void login(Activity activity, SsoPlatform platform);

    void logoutAll();
}
