package com.brarano.app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;

import androidx.core.content.FileProvider;

import com.brarano.app.data.MediaCache;
import com.brarano.app.log.ULog;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.VideoItem;
import com.brarano.app.model.BaseItem;
import com.brarano.app.network.RequestManager;
import com.brarano.app.protocol.ShareRequest;
import com.brarano.app.thread2.BaseHandler;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;

import social.auth.core.SocialPlatform;
import social.auth.sdk.SsoPlatform;

/**
 * Share facade: the system share sheet for text, links and images, the social platforms
 * (Facebook, Twitter, Google sign-in) through ShareManager2, and the share records sent to the
 * server (ShareRequest, cmd 165), whose results are posted as ShareEvent.
 */
public class ShareManager extends BaseHandler {

    private static ShareManager instance = new ShareManager();

    private ShareManager() {
    }

    public static ShareManager getInstance() {
        return instance;
    }

    public ShareManager2 getPlatformShare() {
        return ShareManager2.getInstance();
    }

    public ShareManager2 getShare() {
        return ShareManager2.getInstance();
    }

    public void login(Activity activity, SocialPlatform platform) {
        getPlatformShare().login(activity, SsoPlatform.valueOf(platform.name()));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getPlatformShare().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Signs out of the social platforms (on logout).
     */
    public void reset() {
        getPlatformShare().logoutAll();
    }

    /**
     * Tells the server of a share made on a platform (110 Facebook, 111 Twitter).
     */
    public void recordShare(int type) {
        record("" + type, null, null);
    }

    /**
     * Shares a profile, or one of its videos, through the system share sheet.
     */
    public void share(Context context, AnchorProfile profile, VideoItem video) {
        if (profile == null) {
            return;
        }
        String link = profile.getShareUrl();
        if (video != null && !StringUtils.isEmpty(video.getOriginUrl())) {
            link = video.getOriginUrl();
        }
        String text = StringUtils.isEmpty(profile.getNickName()) ? "" : profile.getNickName();
        if (!StringUtils.isEmpty(link)) {
            text = StringUtils.isEmpty(text) ? link : text + " " + link;
        }
        if (StringUtils.isEmpty(text)) {
            return;
        }
        if (startShare(context, text, null)) {
            record(video != null ? "2" : "1", link, video);
        }
    }

    public void shareProfile(Activity activity, AnchorProfile profile, VideoItem video) {
        share(activity, profile, video);
    }

    /**
     * The platform share dialog (Facebook, Twitter) for an image of the app's resources.
     */
    public void shareBitmap(Context context, Bitmap bitmap, String text, String url, boolean bi, int drawableId) {
        getPlatformShare().showShareDialog(context, bitmap, text, url, bi, drawableId);
    }

    /**
     * Shares an image with a title, text and link through the system share sheet; the image is
     * written to the share cache (slot 23) under the given name.
     */
    public void shareBitmapLink(Context context, Bitmap bitmap, String title, String desc, String link,
                                boolean bi, String name, int drawableId) {
        String file = null;
        if (bitmap != null) {
            file = MediaCache.getFilePath(23, StringUtils.isEmpty(name) ? "share_" + System.currentTimeMillis() : name);
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                ULog.log("shareBitmapLink", e);
                file = null;
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (Exception e) {
                }
            }
        }
        startShare(context, join(title, desc, link), file);
    }

    public void shareImageFile(Context context, String filePath, String title, String desc, boolean bi, String link) {
        startShare(context, join(title, desc, link), filePath);
    }

    public void shareText(Context context, String text, boolean bi) {
        startShare(context, text, null);
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (!StringUtils.isEmpty(part)) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }

    /**
     * Opens the system share sheet with the text and, when it exists, the image file (through the
     * app's FileProvider). Returns false when there is nothing to share or no sheet opened.
     */
    private boolean startShare(Context context, String text, String imagePath) {
        if (context == null || (StringUtils.isEmpty(text) && StringUtils.isEmpty(imagePath))) {
            return false;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (!StringUtils.isEmpty(text)) {
            send.putExtra(Intent.EXTRA_TEXT, text);
        }
        if (!StringUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
            try {
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(imagePath));
                send.putExtra(Intent.EXTRA_STREAM, uri);
                send.setType("image/*");
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception e) {
                ULog.log("share image", e);
            }
        }
        Intent chooser = Intent.createChooser(send, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
            return true;
        } catch (Exception e) {
            ULog.log("share", e);
            return false;
        }
    }

    private void record(String type, String url, VideoItem item) {
        ShareRequest req = new ShareRequest();
        req.setType(type);
        if (!StringUtils.isEmpty(url)) {
            req.setUrl(url);
        }
        req.setItem(item);
        RequestManager.getInstance().request(req, this);
    }

    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        if (msg == null || msg.what != 165) {
            return;
        }
        Bundle data = msg.getData();
        ShareEvent event = new ShareEvent();
        event.setPosition(msg.what);
        event.setIndex(data != null ? data.getInt("result") : 1);
        if (data != null && data.getSerializable("req") instanceof ShareRequest) {
            event.item = ((ShareRequest) data.getSerializable("req")).getItem();
        }
        EventBus.getDefault().post(event);
    }

    /**
     * Result of a share record: position is the command id (165), index the result (0 = ok),
     * item the shared video if any.
     */
    public static class ShareEvent extends BaseItem {
        public VideoItem item;
    }
}
