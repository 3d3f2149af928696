/*
 * Glide module that sets up an LRU disk cache and an OkHttp URL loader, together with a singleton
 * offering helpers that load URLs or files into views. Each helper starts from newRequest, which
 * loads the model through Glide.with on the app context, and may add a cross-fade, a circle crop
 * or bitmap decoding. It then applies center-crop options from defaultOptions, optionally with a
 * placeholder, and hands the request to an ImageView. Placeholder ids of 0 or -1 mean none.
 */
package com.brarano.app.image;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.MediaCache;
import com.brarano.app.log.ULog;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

import java.io.File;
import java.io.InputStream;

public class ImageLoader extends com.bumptech.glide.module.AppGlideModule {

    /**
     * Used only when MediaCache has no image directory; "glide/" is added to it.
     */
    private static final String imageCacheDir =
            Environment.getExternalStorageState()
                    + ".clipchat/images/";

    private static ImageLoader instance;
    /**
     * 100 × 1024 × 1024 = 104,857,600 bytes, the largest size the disk cache may reach.
     */
    private static int cacheSize = 100 * 1024 * 1024;

    static {
        RequestOptions.decodeTypeOf(com.bumptech.glide.load.resource.gif.GifDrawable.class).lock();
    }

    private Context getAppContext() {
        return MeowApp.getAppContext();
    }

    /**
     * Lazily created, without locking.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Returning false stops Glide from searching the manifest for other modules.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(buildDiskCacheFactory(context));
    }

    /**
     * Makes Glide fetch GlideUrl models as streams through OkHttp in place of its default URL
     * loader.
     */
    @Override
    public void registerComponents(Context context, com.bumptech.glide.Glide glide, Registry registry) {
        registry.replace(GlideUrl.class, InputStream.class, new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory());
    }

    public void loadImage(ImageView imageView, String url) {
        createCropRequest(url)
                .apply(defaultOptions())
                .into(imageView)
        ;
    }

    /**
     * The options are changed in place, so the placeholder and the 120×120 pixel decode size both
     * reach the request, which already carries a circle crop from createRequest.
     */
    public void loadWithPlaceholder(ImageView imageView, String url, int placeholderRes) {
        RequestBuilder request = createRequest(url);
        RequestOptions options = defaultOptions();
        if (placeholderRes != -1 && placeholderRes != 0) {
            options.placeholder(placeholderRes).error(placeholderRes);
        }
        options.override(120, 120);
        request.apply(options).into(imageView);
    }

    /**
     * Center-crop defaults and the placeholder are applied only when a usable placeholder id is
     * given; otherwise the request keeps just the cross-fade, and a view that is not an ImageView
     * gets nothing.
     */
    public void loadIntoView(View targetView, String url, int placeholderRes) {
        RequestBuilder request = createCropRequest(url);
        RequestOptions options = defaultOptions();
        if (placeholderRes != -1 && placeholderRes != 0) {
            options = options.placeholder(placeholderRes).error(placeholderRes);
            request = request.apply(options);
        }
        showIn(request, targetView);
    }

    /**
     * An image into any view (an ImageView); the default image stands while loading or on failure.
     */
    public void loadWithDefault(View targetView, String url, int defaultRes) {
        loadIntoView(targetView, url, defaultRes);
    }

    public void loadImage(View targetView, String url, int placeholderRes) {
        loadIntoView(targetView, url, placeholderRes);
    }

    public void load(ImageView imageView, String url) {
        loadImage(imageView, url);
    }

    public void displayImage(ImageView imageView, String url) {
        loadImage(imageView, url);
    }

    public void loadAvatar(ImageView imageView, String url) {
        loadPlaceholder(imageView, url, R.drawable.ic_default_avatar);
    }

    public void loadPlaceholder(ImageView imageView, String url, int placeholderRes) {
        loadWithPlaceholder(imageView, url, placeholderRes);
    }

    /**
     * Circle crop and placeholder travel together: with an id of 0 or -1 neither is applied and
     * only the cross-fade stays.
     */
    public void loadIntoView2(View targetView, String url, int placeholderRes) {
        getAppContext();
        RequestOptions options = defaultOptions().circleCrop();
        if (placeholderRes != -1 && placeholderRes != 0) {
            options = options.placeholder(placeholderRes).error(placeholderRes);
        }

        RequestBuilder request = createCropRequest(url);
        if (placeholderRes != -1 && placeholderRes != 0) {
            request = request.apply(options);
        }
        showIn(request, targetView);
    }

    /**
     * No options: only the cross-fade, with the view's own scaling.
     */
    public void loadUrl(ImageView imageView, String url) {
        createCropRequest(url)
                .into(imageView);
    }

    public void loadFile(ImageView imageView, String filePath) {
        createCropRequest("file://" + filePath)
                .apply(defaultOptions())
                .into(imageView);
    }

    /**
     * Width and height in pixels replace the view's size as the decode size, on top of the center
     * crop.
     */
    public void loadResized(ImageView imageView, String imageUrl, int width, int height) {
        RequestBuilder request = createCropRequest(imageUrl);
        RequestOptions options = defaultOptions();
        options.override(width, height);
        request.apply(options).into(imageView);
    }

    /**
     * Decodes as a Bitmap, so no cross-fade is applied and an animated image shows as a still
     * frame.
     */
    public void loadWithDefaults(ImageView imageView, String url) {
        createBitmapRequest(url)
                .apply(defaultOptions())
                .into(imageView);
    }

    /**
     * Any other kind of view is skipped quietly and the request is never started.
     */
    public void showIn(RequestBuilder request, View targetView) {
        if (targetView instanceof ImageView) {
            request.into((ImageView) targetView);
        }
    }

    private RequestBuilder createRequest(String url) {
        return newRequest(url)
                .apply(RequestOptions.circleCropTransform());
    }

    private RequestBuilder createBitmapRequest(String url) {
        return com.bumptech.glide.Glide.with(getAppContext())
                .asBitmap()
                .load(url)
                ;
    }

    private RequestBuilder createCropRequest(String url) {
        return newRequest(url)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                ;
    }

    private RequestBuilder newRequest(String url) {
        return com.bumptech.glide.Glide.with(getAppContext())
                .load(url)
                ;
    }

    /**
     * Returns a new instance on each call, so callers that change it in place do not affect one
     * another.
     */
    public RequestOptions defaultOptions() {
        return new RequestOptions().centerCrop();
    }

    /**
     * Glide calls build when it first needs the disk cache, so the directory is resolved and
     * created then rather than when the module loads.
     */
    private com.bumptech.glide.load.engine.cache.DiskCache.Factory buildDiskCacheFactory(final Context context) {
        return new com.bumptech.glide.load.engine.cache.DiskCache.Factory() {
            @Override
            public com.bumptech.glide.load.engine.cache.DiskCache build() {
                // Directory of media type 0; a null or empty result falls back to the
                // external-storage path.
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
                return com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper.create(cacheFolder, cacheSize);
            }
        };
    }
}
