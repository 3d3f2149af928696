package com.brarano.app.image;

import android.graphics.Bitmap;

import com.bumptech.glide.j_2;
import com.bumptech.glide.q.h_2;
import com.bumptech.glide.q.m;
import com.bumptech.glide.q.o.i_2;
import com.bumptech.glide.u.e_2;

/**
 * Narrows the return type of each e_2 option method to GlideOptions, so chained calls keep the
 * subclass type.
 */
public final class GlideOptions extends e_2 implements Cloneable {

    @Override
    public final GlideOptions J() {
        super.J();
        return this;
    }

    @Override
    public final GlideOptions K() {
        return (GlideOptions) super.K();
    }

    @Override
    public final GlideOptions L() {
        return (GlideOptions) super.L();
    }

    @Override
    public final GlideOptions M() {
        return (GlideOptions) super.M();
    }

    @Override
    public final GlideOptions c() {
        return (GlideOptions) super.c();
    }

    @Override
    public final GlideOptions d() {
        return (GlideOptions) super.d();
    }

    @Override
    public final GlideOptions clone() {
        // The cast holds only while super.clone() returns an object of this class, which
        // Object.clone() does for Cloneable classes.
        return (GlideOptions) super.clone();
    }

    @Override
    public final GlideOptions b(boolean enabled) {
        return (GlideOptions) super.b(enabled);
    }

    @Override
    public final GlideOptions b(int resourceId) {
        return (GlideOptions) super.b(resourceId);
    }

    @Override
    public final GlideOptions b() {
        return (GlideOptions) super.b();
    }

    @Override
    public final GlideOptions a(float sizeMultiplier) {
        return (GlideOptions) super.a(sizeMultiplier);
    }

    @Override
    public final GlideOptions a(i_2 strategy) {
        return (GlideOptions) super.a(strategy);
    }

    @Override
    public final GlideOptions a(j_2 priority) {
        return (GlideOptions) super.a(priority);
    }

    @Override
    public final GlideOptions a(int resourceId) {
        return (GlideOptions) super.a(resourceId);
    }

    @Override
    public final GlideOptions a(boolean enabled) {
        return (GlideOptions) super.a(enabled);
    }

    @Override
    public final GlideOptions a(int width, int height) {
        return (GlideOptions) super.a(width, height);
    }

    @Override
    public final GlideOptions a(h_2 signature) {
        return (GlideOptions) super.a(signature);
    }

    @Override
    public final <T> GlideOptions a(com.bumptech.glide.q.i_2<T> option, T value) {
        return (GlideOptions) super.a(option, value);
    }

    @Override
    public final GlideOptions a(Class<?> resourceClass) {
        return (GlideOptions) super.a(resourceClass);
    }

    @Override
    public final GlideOptions a(com.bumptech.glide.q.q.c.j_2 downsampleStrategy) {
        return (GlideOptions) super.a(downsampleStrategy);
    }

    @Override
    public final GlideOptions a(m<Bitmap> transformation) {
        return (GlideOptions) super.a(transformation);
    }

    /**
     * Merges another options object into this one, which lets GlideRequests wrap a plain e_2 as a
     * GlideOptions.
     */
    @Override
    public final GlideOptions a(e_2 options) {
        return (GlideOptions) super.a(options);
    }

    @Override
    public final GlideOptions a() {
        return (GlideOptions) super.a();
    }
}
