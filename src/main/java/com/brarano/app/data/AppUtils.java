package com.brarano.app.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.SparseArray;

import com.brarano.app.core.MeowApp;
import com.brarano.app.log.ULog;
import com.brarano.app.message.UMessage;
import com.brarano.app.util.DeviceInfo;
import com.brarano.app.util.StringUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * App-wide helpers: context, device and screen facts, media durations, file and url checks.
 */
public class AppUtils {

    /**
     * Emoji codes in chat text are written as a short name in square brackets, e.g. "[smile]".
     */
    private static final Pattern EMOJI_CODE = Pattern.compile("\\[[^\\[\\]\\s]{1,16}\\]");

    private AppUtils() {
    }

    public static Context getContext() {
        return MeowApp.getAppContext();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Seconds since the epoch, used to name new media files.
     */
    public static long getShortTimestamp() {
        return System.currentTimeMillis() / 1000L;
    }

    public static boolean deleteFile(String path) {
        if (StringUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }

    public static boolean isHttpUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * Duration of an audio or video file in whole seconds (rounded). A file whose duration can't
     * be read counts as maxMillis long, and a longer one is capped at maxMillis when it is above 0.
     */
    public static long getMediaDuration(String path, int maxMillis) {
        long millis = -1;
        if (!StringUtils.isEmpty(path)) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (!StringUtils.isEmpty(value)) {
                    millis = Long.parseLong(value);
                }
            } catch (Exception e) {
                ULog.log("getMediaDuration " + path, e);
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                }
            }
        }
        if (millis < 0 || (maxMillis > 0 && millis > maxMillis)) {
            millis = maxMillis;
        }
        return (millis + 500) / 1000;
    }

    /**
     * Start index and code of each emoji code in the message text; null when there is none.
     */
    public static SparseArray<String> findHighlights(UMessage message) {
        if (message == null || StringUtils.isEmpty(message.getContent())) {
            return null;
        }
        SparseArray<String> found = null;
        Matcher matcher = EMOJI_CODE.matcher(message.getContent());
        while (matcher.find()) {
            if (found == null) {
                found = new SparseArray<String>();
            }
            found.put(matcher.start(), matcher.group());
        }
        return found;
    }

    /**
     * Scales the image in src down to fit width x height (keeping its aspect) and writes it to
     * dst as JPEG. An image that already fits is written unscaled.
     */
    public static boolean saveScaledBitmap(String src, String dst, int width, int height) {
        if (StringUtils.isEmpty(src) || StringUtils.isEmpty(dst) || width <= 0 || height <= 0) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return false;
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(src, options);
        if (bitmap == null) {
            return false;
        }
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(dst));
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
        } catch (Exception e) {
            ULog.log("saveScaledBitmap ", e);
            return false;
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (Exception e) {
            }
            bitmap.recycle();
        }
    }

    public static int getScreenWidth() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * The system's http user agent, or a plain one built from the device when it has none.
     */
    public static String getUa() {
        String ua = System.getProperty("http.agent");
        if (StringUtils.isEmpty(ua)) {
            ua = "Dalvik (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/" + Build.ID + ")";
        }
        return ua;
    }

    public static String getVersionName() {
        return DeviceInfo.getVersionName();
    }

    /**
     * The distribution channel: the application's "CHANNEL" meta-data, "google" when it has none.
     */
    public static String getChannelId() {
        try {
            Context context = getContext();
            android.os.Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA).metaData;
            if (meta != null && !StringUtils.isEmpty(meta.getString("CHANNEL"))) {
                return meta.getString("CHANNEL");
            }
        } catch (Exception e) {
        }
        return "google";
    }

    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || "google_sdk".equals(Build.PRODUCT)
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }

    public static boolean isHuaweiDevice() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * The app-variant flag kept by MeowApp (see MeowApp.isNotificationEnabled).
     */
    public static boolean isNotificationEnabled() {
        return MeowApp.getInstance() != null && MeowApp.getInstance().isNotificationEnabled();
    }

    /**
     * True when the ringer is in normal mode, so sounds are heard.
     */
    public static boolean isSoundEnabled() {
        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        return am != null && am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }
}
