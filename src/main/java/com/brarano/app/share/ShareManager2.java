/*
 * Wraps the social SSO SDK so the app can share to Facebook and Twitter and log in with a
 * third-party account. Outcomes are posted as EventBus events instead of being returned. A lazily
 * created singleton sets up the Twitter config and initialises SsoManager. Callers then share
 * directly through shareImage and shareLink, or through ShareDialog, whose request codes 103 and
 * 104 pick Facebook or Twitter. Every share hands the SDK one of two listeners, which turn
 * complete, error and cancel into ShareStateEvent posts. Twitter link shares from the dialog first
 * look for an image in MediaCache or fetch one with FileDownloader, stepping down from the
 * original image to the thumbnail to text only.
 */
package com.brarano.app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import social.auth.sdk.PlatformConfig;
import social.auth.sdk.SsoManager;
import social.auth.sdk.SsoPlatform;
import social.auth.sdk.facebook.FacebookShareContent;
import social.auth.sdk.listener.AuthListener;
import social.auth.sdk.listener.ShareListener;
import social.auth.sdk.share.ShareContent;

import cn.dpocket.ssosdk.twitter.TwitterShareContent;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.FileDownloader;
import com.brarano.app.data.MediaCache;
import com.brarano.app.data.social.SocialLoginEvents;
import com.brarano.app.network.DownloadListener;
import com.brarano.app.ui.dialog.ShareDialog;
import com.brarano.app.util.FileUtils;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class ShareManager2 implements ShareService {

    /**
     * Platform tags compared against the type argument of shareImage and shareLink and also
     * written into ShareStateEvent.platform; they are public and mutable, so changing one changes
     * both routing and the platform subscribers see.
     */
    public static String facebookTag = "110";
    public static String twitterTag = "";

    /**
     * Singleton slot, set by getInstance and cleared by release only while it still holds the
     * releasing instance.
     */
    private static ShareManager2 instance;

    //分享结果回调，只发布分享状态事件
    private ShareListener eventListener = new ShareListener() {
        @Override
        public void onError(SsoPlatform platform, String msg, int statusCode) {
            // The error text and status code are dropped here, so subscribers see state 1 with
            // code 0, the same as a cancel.
            postShareState(platform, false);
        }

        @Override
        public void onComplete(SsoPlatform platform) {
            postShareState(platform, true);
        }

        @Override
        public void onCancel(SsoPlatform platform) {
            postShareState(platform, false);
        }
    };

    /**
     * 分享结果回调，失败时附带错误码，成功时通知ShareManager
     */
    private ShareListener resultListener = new ShareListener() {
        @Override
        public void onError(SsoPlatform platform, String msg, int statusCode) {
            // Unlike eventListener, this listener carries the SDK status code into the event's
            // code field, so subscribers can tell errors apart from cancels.
            postShareState(platform, false, statusCode);
        }

        @Override
        public void onComplete(SsoPlatform platform) {
            postShareState(platform, true);
            // Only successful Facebook and Twitter shares are recorded, with 110 and 111
            // respectively; any other platform gets no record and, through postShareState, no
            // event either.
            if(platform == SsoPlatform.FACEBOOK) {
                ShareManager.getInstance().recordShare(110);
            } else if(platform == SsoPlatform.TWITTER) {
                ShareManager.getInstance().recordShare(111);
            }
        }

        @Override
        public void onCancel(SsoPlatform platform) {
            postShareState(platform, false);
        }
    };

    public ShareManager2() {
        // Credentials go onto the SDK's shared Twitter config object, and then SsoManager is
        // initialised with the application context rather than any activity.
        PlatformConfig.TwitterConfig twitterConfig = (PlatformConfig.TwitterConfig) PlatformConfig.getConfig(SsoPlatform.TWITTER);
        twitterConfig.setConsumerKey("");
        twitterConfig.setConsumerSecret("");
        SsoManager.init(MeowApp.getAppContext());
    }

    public static ShareManager2 getInstance() {
        // Double-checked locking keeps the common path lock-free; the constructor, and so
        // SsoManager.init, runs once per live instance.
        if(instance == null) {
            synchronized (ShareManager2.class) {
                if(instance == null) {
                    instance = new ShareManager2();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean canShare(Context context, String account, boolean isMan) {
        return false;
    }

    /**
     * 分享图片- 主动
     */
    public void shareImage(final Context context, String source, String srcIcon, String place, String url, Bitmap image, String type) {
        // A null type shares nothing and posts nothing, and a type that matches neither tag is
        // ignored the same way.
        if(type == null) return;
        // Arguments map by position: source becomes the text, place the link URL, srcIcon the icon
        // URL and url the description; the Twitter branch drops url. The context must be an
        // Activity, or the cast throws ClassCastException.
        if(type.equals(facebookTag)) {
            // The share code is posted before the SDK call, so it is sent even when the share
            // later fails or is cancelled.
            postShareCode(103);
            ShareContent request = new FacebookShareContent();
            request.setText(source);
            request.setUrl(place);
            request.setIconUrl(srcIcon);
            request.setDescription(url);
            request.setImage(image);
            request.setShareType(2);
            SsoManager.getInstance().share((Activity) context, SsoPlatform.FACEBOOK, request, eventListener);
        } else if(type.equals(twitterTag)) {
            postShareCode(104);
            ShareContent request = new TwitterShareContent();
            request.setText(source);
            request.setUrl(place);
            request.setIconUrl(srcIcon);
            request.setImage(image);
            request.setShareType(2);
            SsoManager.getInstance().share((Activity) context, SsoPlatform.TWITTER, request, eventListener);
        }
    }

    /**
     * Shares a link with an image on Facebook or Twitter (the same as shareImage).
     */
    public void shareLinkWithBitmap(Context context, String title, String desc, String link, String path, Bitmap image, String type) {
        // Arguments are forwarded in the same positions, so title becomes the text, desc the icon
        // URL, link the share URL and path the Facebook description.
        shareImage(context, title, desc, link, path, image, type);
    }

    public void shareLink(Context context, String place, String srcIcon, String url, String msgId, String type) {
        // Routing is the same as in shareImage, but no image is set and no share code is posted;
        // place is the text, url the link and msgId the Facebook-only description.
        if(type == null) return;
        if(type.equals(facebookTag)) {
            ShareContent request = new FacebookShareContent();
            request.setText(place);
            request.setUrl(url);
            request.setIconUrl(srcIcon);
            request.setDescription(msgId);
            request.setShareType(16);
            SsoManager.getInstance().share((Activity) context, SsoPlatform.FACEBOOK, request, eventListener);
        } else if(type.equals(twitterTag)) {
            ShareContent request = new TwitterShareContent();
            request.setText(place);
            request.setUrl(url);
            request.setIconUrl(srcIcon);
            request.setShareType(16);
            SsoManager.getInstance().share((Activity) context, SsoPlatform.TWITTER, request, eventListener);
        }
    }

    /**
     * Picks the best image for a Twitter share. It tries the original at msgId in cache category
     * 24, then the thumbnail at thumbUrl in category 23, then text only. Downloads finish
     * asynchronously, so the share may start later on the download callback.
     */
    private void shareWithImageFallback(final Context context, final String place, final String srcIcon,
                                        final String url, final String msgId, final String thumbUrl,
                                        final SsoPlatform platform) {
        if(!StringUtils.isEmpty(msgId)) { //有原始图片地址
            if(!MediaCache.fileExists(24, msgId)) { //原始图片没有被下载, 立即下载
                FileDownloader.getInstance().download(msgId, 24, new DownloadListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(String fullPath, String katchUrl) {
                        // A completion for some other URL is ignored, and in that case no share
                        // starts at all.
                        if(!StringUtils.isEmpty(katchUrl)
                                && katchUrl.equals(msgId)) { //下载完成，用原始图片分享
                            if(isSizeAllowed(fullPath)) {
                                shareTwitter(context, place, srcIcon, url, fullPath, null, platform);
                            } else {
                                // Recursing with msgId set to null drops into the thumbnail
                                // branch, so this recursion is never more than one level deep.
                                shareWithImageFallback(context, place, srcIcon, url, null, thumbUrl, platform); //降级
                            }
                        }
                    }

                    @Override
                    public void onProgress(int progress, String url) {

                    }

                    @Override
                    public void onFail() {
                        // A failed download of the original goes straight to a text-only share;
                        // the thumbnail is not tried.
                        shareTwitter(context, place, srcIcon, url, null, null, platform); //纯文字分享
                    }
                });
            } else { //原始图片已经下载过，用原始图片分享
                String fullPath = MediaCache.getFilePath(24, msgId);
                if(isSizeAllowed(fullPath)) {
                    shareTwitter(context, place, srcIcon, url, fullPath, null, platform);
                } else {
                    shareWithImageFallback(context, place, srcIcon, url, null, thumbUrl, platform); //降级使用缩略图
                }
            }
        } else if(!StringUtils.isEmpty(thumbUrl)){ //没有图片，使用缩略图
            if(!MediaCache.fileExists(23, thumbUrl)) { //缩略图没有下载过，立即下载
                FileDownloader.getInstance().download(thumbUrl, 23, new DownloadListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(String fullPath, String katchUrl) {
                        if(!StringUtils.isEmpty(katchUrl)
                                && katchUrl.equals(thumbUrl)) { //下载完毕，使用缩略图分享
                            // The thumbnail goes in the img slot, which becomes the image path,
                            // and the original-image slot stays null.
                            shareTwitter(context, place, srcIcon, url, null, fullPath, platform);
                        }
                    }

                    @Override
                    public void onProgress(int progress, String url) {

                    }

                    @Override
                    public void onFail() {
                        shareTwitter(context, place, srcIcon, url, null, null, platform); //纯文字分享
                    }
                });
            } else { //缩略图已经下载过，使用缩略图分享
                String fullPath = MediaCache.getFilePath(23, thumbUrl);
                shareTwitter(context, place, srcIcon, url, null, fullPath, platform);
            }
        } else { //原始图片和缩略图都没有，无图分享
            shareTwitter(context, place, srcIcon, url, null, null, platform);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the host activity's result through unchanged to SsoManager.
        SsoManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Drops this instance; the next getInstance starts a fresh SDK session.
     */
    public void release() {
        // After release, the next getInstance builds a fresh instance whose constructor calls
        // SsoManager.init again. Code still holding the old reference can keep using it.
        synchronized (ShareManager2.class) {
            if(instance == this) {
                instance = null;
            }
        }
    }

    @Override
    public void showShareDialog(final Context context, final Bitmap image,
                                final String text, final String url, boolean bi, final int drawable_r_id) {
        // Facebook receives only the bitmap, while Twitter receives a fixed hashtag text plus the
        // drawable copied to a cache file. Both report through resultListener.
        ShareDialog.show(context, new ShareDialog.OnShareListener() {
            @Override
            public void onShare(int requestCode) {
                // This runs for any request code the dialog returns, even ones that match neither
                // platform branch.
                postShareCode(requestCode);
                if(requestCode == 103) {
                    FacebookShareContent request = new FacebookShareContent();
                    request.setImage(image);
                    request.setShareType(2);
                    SsoManager.getInstance().share((Activity) context, SsoPlatform.FACEBOOK, request, resultListener);
                } else if(requestCode == 104) {
                    ShareContent request = new TwitterShareContent();
                    request.setText("#MeowChat");
                    // If copying fails, cacheRawResource returns null, and that null becomes the
                    // image path.
                    request.setImagePath(cacheRawResource(context, drawable_r_id));
                    request.setShareType(2);
                    SsoManager.getInstance().share((Activity) context, SsoPlatform.TWITTER, request, resultListener);
                }
            }
        }, true);
    }

    /**
     * 分享跳转记录类
     */
    public static class ShareCodeEvent {
        public void setCode(int code) {

        }
    }

    /**
     * 分享发布事件
     */
    public static class ShareStateEvent {
        //分享结果编码
        private int code;
        //分享结果类型：分享成功/失败
        private int state;
        //分享结果平台
        private String platform;

        /**
         * state is 0 for success and 1 for failure, as set by postShareState; code stays 0 unless
         * the error path sets it.
         */
        public ShareStateEvent(int state, String platform) {
            this.state = state;
            this.platform = platform;
        }

        public int getCode() {
            return code;
        }

        public int getState() {
            return state;
        }

        public String getPlatform() {
            return platform;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }

    private void postShareCode(int code) {
        // Posted on the default EventBus synchronously from the caller's thread.
        ShareCodeEvent event = new ShareCodeEvent();
        event.setCode(code);
        EventBus.getDefault().post(event);
    }

    /**
     * Fields are set directly by postLoginResult, the only writer; subscribers read them through
     * the getters.
     */
    public static class ShareResult {
        private SsoPlatform platform;
        private int code; //0：成功；1：失败；900：取消；
        private Map<String, String> extras;

        public int getCode() {
            return code;
        }

        public SsoPlatform getPlatform() {
            return platform;
        }

        public Map<String, String> getExtras() {
            return extras;
        }
    }

    /**
     * 读取默认图到缓存
     */
    public String cacheRawResource(Context context, int resource) {
        // Copies a raw resource into cache category 23 and returns the file path, or null on any
        // failure.
        InputStream instream = null;
        FileOutputStream fOut = null;
        File file = null;
        String filePath = null;
        try {
            // The file name comes from the resource entry name plus .png, so the same resource
            // always maps to the same file; the existing file is deleted first so each call writes
            // a fresh copy.
            filePath = MediaCache.getFilePath(23,
                    context.getResources().getResourceEntryName(resource) + ".png");
            instream = context.getResources().openRawResource(resource);
            file = new File(filePath);
            if(file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fOut = new FileOutputStream(file);
            byte buf[] = new byte[instream.available()];
            int len = -1;
            while ((len = instream.read(buf)) != -1) {
                fOut.write(buf, 0, len);
            }
            fOut.flush();
            fOut.close();
            instream.close();
            return filePath;
        } catch (Exception e) { }
        // Every exception, such as a missing resource or an I/O error, ends up here: streams are
        // closed, the partial file is deleted and null is returned.
        if(fOut != null) {
            try {
                fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(instream != null) {
            try {
                instream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(file != null && file.exists()) {
            file.delete();
        }
        return null;
    }

    private void postShareState(SsoPlatform platform, boolean isOK, int code) {
        String type = null;
        // Only Facebook and Twitter map to a tag, so a login-only platform such as Google produces
        // no share event.
        switch(platform) {
            case FACEBOOK:
                type = facebookTag;
                break;
            case TWITTER:
                type = twitterTag;
                break;
            default:
                break;
        }
        if(type == null) {
            return;
        }
        // For example, a Twitter error with status 401 from resultListener posts state 1, platform
        // twitterTag and code 401.
        ShareStateEvent event = new ShareStateEvent(isOK ? 0 : 1, type);
        event.setCode(code);
        EventBus.getDefault().post(event);
    }

    private void postShareState(SsoPlatform platform, boolean success) {
        // Success and cancel paths always carry code 0.
        postShareState(platform, success, 0);
    }

    @Override
    public void shareImageExtra(Context context, Bitmap img, String desc, String sub, String to, boolean bi, String versionName, int drawable_r_id) {

    }

    @Override
    public void shareUrlExtra(Context context, String desc, String sub, String to, boolean bi, String versionName) {

    }

    @Override
    public void shareLinkWithDialog(final Context context, final String place, final String srcIcon,
                                    final String url, final String msgId, final String thumbUrl) {
        ShareDialog.show(context, new ShareDialog.OnShareListener() {
            @Override
            public void onShare(int requestCode) {
                // Share codes are posted only for 103 and 104, unlike showShareDialog, which posts
                // them for every request code.
                if(requestCode == 103) {
                    postShareCode(requestCode);
                    ShareContent request = new FacebookShareContent();
                    request.setText(place);
                    request.setUrl(url);
                    request.setIconUrl(srcIcon);
                    request.setShareType(16);
                    SsoManager.getInstance().share((Activity) context, SsoPlatform.FACEBOOK, request, resultListener);
                } else if(requestCode == 104) {
                    postShareCode(requestCode);
                    // The original image is attempted only when the Twitter app is installed;
                    // otherwise msgId is passed as null so the share starts from the thumbnail
                    // branch.
                    if(TwitterShareContent.isAppInstalled((Activity) context)) {
                        shareWithImageFallback(context, place, srcIcon, url, msgId, thumbUrl, SsoPlatform.TWITTER);
                    } else {
                        shareWithImageFallback(context, place, srcIcon, url, null, thumbUrl, SsoPlatform.TWITTER);
                    }
                }
            }
        }, true);
    }

    /**
     * twitter 分享链接
     */
    private void shareTwitter(final Context context, final String source, final String srcIcon,
                          final String place, final String url, String img,
                          final SsoPlatform platform) {
        // Only TWITTER is handled, so any other platform leads to no share and no callback.
        switch (platform) {
            case TWITTER:
                ShareContent twRequest = new TwitterShareContent();
                twRequest.setText(source);
                twRequest.setUrl(place);
                twRequest.setIconUrl(srcIcon);
                // img holds the thumbnail path and url the original image path.
                // shareWithImageFallback fills at most one of them, and neither for a text-only
                // share.
                twRequest.setImagePath(img);
                twRequest.setOriginalImagePath(url);
                twRequest.setShareType(8);
                SsoManager.getInstance().share((Activity) context, SsoPlatform.TWITTER, twRequest, resultListener);
                break;
        }
    }

    //文件大小需在 0 到 5MB 之间
    private boolean isSizeAllowed(String path) {
        long size = FileUtils.getFileSize(path);
        // The limit is 5 × 1024 × 1024 bytes. A 6,000,000-byte original fails the check and falls
        // back to the thumbnail, a 5,242,880-byte file passes, and a zero-size result is rejected.
        return size > 0 && size <= 5242880L ? true : false;
    }

    /**
     * 社交平台第三方登录
     */
    @Override
    public void login(final Activity activity, final SsoPlatform platform) {
        // The result is posted as a ShareResult with code 0 and the SDK's user map on success, 1
        // on error, or 900 on cancel. The error message and status are not passed on.
        SsoManager.getInstance().login(activity, platform, new AuthListener() {

            @Override
            public void onComplete(SsoPlatform authPlatform, Map<String, String> map) {
                postLoginResult(authPlatform, 0, map);
            }

            @Override
            public void onError(SsoPlatform authPlatform, String s, int i) {
                postLoginResult(authPlatform, 1, null);
            }

            @Override
            public void onCancel(SsoPlatform authPlatform) {
                postLoginResult(authPlatform, 900, null);
            }
        });
    }

    /**
     * 社交平台登出Google和Facebook
     */
    @Override
    public void logoutAll() {
        // Only Google and Facebook sessions are ended; Twitter is not logged out here.
        SsoManager.getInstance().logout(SsoPlatform.GOOGLE);
        SsoManager.getInstance().logout(SsoPlatform.FACEBOOK);
    }

    private void postLoginResult(SsoPlatform platform, int code, Map<String, String> data) {
        // extras is null for error and cancel, so subscribers must check for null before reading
        // login data.
        ShareResult result = new SocialLoginEvents.ShareResult();
        result.platform = platform;
        result.code = code;
        result.extras = data;
        EventBus.getDefault().post(result);
    }
}
