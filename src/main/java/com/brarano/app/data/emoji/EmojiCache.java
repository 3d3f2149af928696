package com.brarano.app.data.emoji;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brarano.app.cache.LruCache;
import com.brarano.app.core.MeowApp;
import com.brarano.app.util.ResourceUtils;

/**
 * Bitmaps of the emoji codes in chat text: the code "[smile]" is drawn from the drawable
 * "emoji_smile"; a code without a drawable gives null, so the text stays as it is.
 */
public class EmojiCache {

    private static EmojiCache singleton;

    private final LruCache<String, Bitmap> bitmaps = new LruCache<String, Bitmap>(64);

    public static synchronized EmojiCache getSingleton() {
        if (singleton == null) {
            singleton = new EmojiCache();
        }
        return singleton;
    }

    public synchronized Bitmap getBitmap(String code) {
        if (code == null) {
            return null;
        }
        Bitmap bitmap = bitmaps.get(code);
        if (bitmap == null) {
            String name = code.replace("[", "").replace("]", "").toLowerCase();
            int resId = ResourceUtils.getDrawableId("emoji_" + name);
            if (resId != 0) {
                bitmap = BitmapFactory.decodeResource(MeowApp.getAppContext().getResources(), resId);
            }
            if (bitmap != null) {
                bitmaps.put(code, bitmap);
            }
        }
        return bitmap;
    }
}
