package com.brarano.app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.e_2;
import com.bumptech.glide.m;
import com.bumptech.glide.r.h_2;

import java.io.File;

/**
 * Request manager that builds GlideRequest objects and keeps its default options as GlideOptions.
 */
public class GlideRequests extends m {

    public GlideRequests(e_2 glide, h_2 lifecycle, com.bumptech.glide.r.m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void a(com.bumptech.glide.u.e_2 options) {
        if (options instanceof GlideOptions) {
            // A plain e_2 is copied into a new GlideOptions so the options held here always have
            // the subclass type.
            super.a((GlideOptions) options);
        } else {
            super.a(new GlideOptions().a(options));
        }
    }

    @Override
    public GlideRequest<Bitmap> b() {
        return (GlideRequest<Bitmap>) super.b();
    }

    @Override
    public GlideRequest<Drawable> c() {
        return (GlideRequest<Drawable>) super.c();
    }

    @Override
    public <ResourceType> GlideRequest<ResourceType> a(Class<ResourceType> resourceClass) {
        // Every typed request from this manager goes through here, so the casts in b(), c() and
        // the loaders depend on it.
        return new GlideRequest<ResourceType>(a, this, resourceClass, b);
    }

    @Override
    public GlideRequest<Drawable> a(String string) {
        return (GlideRequest<Drawable>) super.a(string);
    }

    @Override
    public GlideRequest<Drawable> a(File file) {
        return (GlideRequest<Drawable>) super.a(file);
    }

    @Override
    public GlideRequest<Drawable> a(Integer resourceId) {
        return (GlideRequest<Drawable>) super.a(resourceId);
    }

}
