package com.brarano.app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;

import java.io.File;

/**
 * Request manager that builds GlideRequest objects and keeps its default options as GlideOptions.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide, Lifecycle lifecycle, com.bumptech.glide.manager.RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        if (options instanceof GlideOptions) {
            // A plain RequestOptions is copied into a new GlideOptions so the options held here always have
            // the subclass type.
            super.setRequestOptions((GlideOptions) options);
        } else {
            super.setRequestOptions(new GlideOptions().apply(options));
        }
    }

    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every typed request from this manager goes through here, so the casts in asBitmap(), asDrawable() and
        // the loaders depend on it.
        return new GlideRequest<ResourceType>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequest<Drawable> load(String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @Override
    public GlideRequest<Drawable> load(File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @Override
    public GlideRequest<Drawable> load(Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

}
