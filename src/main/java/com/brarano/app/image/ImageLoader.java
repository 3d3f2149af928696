package com.brarano.app.image;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.f_2;
import com.bumptech.glide.k_2;
import com.bumptech.glide.l_2;
import com.bumptech.glide.q.p.g_2;
import com.bumptech.glide.u.e_2;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.MediaCache;
import com.brarano.app.log.ULog;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

import java.io.File;
import java.io.InputStream;

/**
 * Glide module plus singleton helpers for loading images into views.
 */
public class ImageLoader extends com.bumptech.glide.s.a_2 {

    /**
     * The state string, not a directory path, is used as the prefix, so this fallback path is
     * relative.
     */
    private static final String imageCacheDir =
            Environment.getExternalStorageState()
                    + ".clipchat/images/";

    private static ImageLoader instance;
    /**
     * Disk cache limit of 100 * 1024 * 1024 = 104857600 bytes.
     */
    private static int cacheSize = 100 * 1024 * 1024;

    static {
        e_2.b(com.bumptech.glide.q.q.g.c_2.class).J();
    }

    private Context getAppContext() {
        return MeowApp.getAppContext();
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public void a(Context context, f_2 builder) {
        builder.a(buildDiskCacheFactory(context));
    }

    @Override
    public void a(Context context, com.bumptech.glide.e_2 glide, k_2 registry) {
        registry.b(g_2.class, InputStream.class, new com.bumptech.glide.integration.okhttp3.c_2.a_2());
    }

    public void loadImage(ImageView imageView, String url) {
        createCropRequest(url)
                .a(defaultOptions())
                .a(imageView)
        ;
    }

    public void loadWithPlaceholder(ImageView imageView, String url, int placeholderRes) {
        l_2 request = createRequest(url);
        e_2 options = defaultOptions();
        // Both -1 and 0 mean no placeholder resource.
        if (placeholderRes != -1 && placeholderRes != 0) {
            options.b(placeholderRes).a(placeholderRes);
        }
        // Asks Glide for 120 x 120 pixels, whatever the view's size.
        options.a(120, 120);
        request.a(options).a(imageView);
    }

    public void loadIntoView(View targetView, String url, int placeholderRes) {
        l_2 request = createCropRequest(url);
        e_2 options = defaultOptions();
        if (placeholderRes != -1 && placeholderRes != 0) {
            options = options.b(placeholderRes).a(placeholderRes);
            request = request.a(options);
        }
        // A View that is not an ImageView is silently ignored.
        showIn(request, targetView);
    }

    public void loadAvatar(ImageView imageView, String url) {
        loadPlaceholder(imageView, url, R.drawable.ic_default_avatar);
    }

    public void loadPlaceholder(ImageView imageView, String url, int placeholderRes) {
        loadWithPlaceholder(imageView, url, placeholderRes);
    }

    public void loadIntoView2(View targetView, String url, int placeholderRes) {
        getAppContext();
        // Options are built before the check, but the request uses them only when a placeholder is
        // given.
        e_2 options = defaultOptions().d();
        if (placeholderRes != -1 && placeholderRes != 0) {
            options = options.b(placeholderRes).a(placeholderRes);
        }

        l_2 request = createCropRequest(url);
        if (placeholderRes != -1 && placeholderRes != 0) {
            request = request.a(options);
        }
        showIn(request, targetView);
    }

    public void loadUrl(ImageView imageView, String url) {
        // No options are applied here, so only the crop transformation set on the request is used.
        createCropRequest(url)
                .a(imageView);
    }

    public void loadFile(ImageView imageView, String filePath) {
        createCropRequest("file://" + filePath)
                .a(defaultOptions())
                .a(imageView);
    }

    public void loadResized(ImageView imageView, String imageUrl, int width, int height) {
        l_2 request = createCropRequest(imageUrl);
        e_2 options = defaultOptions();
        options.a(width, height);
        request.a(options).a(imageView);
    }

    public void loadWithDefaults(ImageView imageView, String url) {
        createBitmapRequest(url)
                .a(defaultOptions())
                .a(imageView);
    }

    public void showIn(l_2 request, View targetView) {
        if (targetView instanceof ImageView) {
            request.a((ImageView) targetView);
        }
    }

    private l_2 createRequest(String url) {
        return newRequest(url)
                .a(e_2.O());
    }

    private l_2 createBitmapRequest(String url) {
        return com.bumptech.glide.e_2.e(getAppContext())
                .b()
                .a(url)
                ;
    }

    private l_2 createCropRequest(String url) {
        return newRequest(url)
                .a(com.bumptech.glide.q.q.e.c_2.c())
                ;
    }

    private l_2 newRequest(String url) {
        return com.bumptech.glide.e_2.e(getAppContext())
                .a(url)
                ;
    }

    public e_2 defaultOptions() {
        return new e_2().b();
    }

    private com.bumptech.glide.q.o.a0.a_2.a_3 buildDiskCacheFactory(final Context context) {
        return new com.bumptech.glide.q.o.a0.a_2.a_3() {
            @Override
            public com.bumptech.glide.q.o.a0.a_2 build() {
                // Type 0 selects the app cache directory; the fixed external path is used only
                // when it is null or empty.
                String path = MediaCache.getTypeDir(0);
                if (path == null || StringUtils.isEmpty(path)) {
                    path = imageCacheDir + "glide/";
                    File imagePath = new File(path);
                    if (!imagePath.exists()) {
                        imagePath.mkdirs();
                    }
                }
                ULog.logLine("glide dir:" + path);
                File cacheFolder = new File(path);
                if (!cacheFolder.exists()) {
                    cacheFolder.mkdirs();
                }
                return com.bumptech.glide.q.o.a0.e_2.b(cacheFolder, cacheSize);
            }
        };
    }
}
