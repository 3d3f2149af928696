package com.brarano.app.image;

import android.content.Context;

import com.bumptech.glide.e_2;
import com.bumptech.glide.l_2;
import com.bumptech.glide.m;
import com.bumptech.glide.n;

import java.io.File;

/**
 * Request builder whose option and model setters return GlideRequest, so chaining keeps the typed
 * request.
 */
public class GlideRequest<TranscodeType> extends l_2<TranscodeType> implements Cloneable {

    GlideRequest(e_2 glide, m requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequest<TranscodeType> a(com.bumptech.glide.u.e_2 requestOptions) {
        // Returns this rather than the value super gives back, so the chain stays on this same
        // request object.
        super.a(requestOptions);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> a(n<?, ? super TranscodeType> transitionOptions) {
        super.a(transitionOptions);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> a(float sizeMultiplier) {
        super.a(sizeMultiplier);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> a(Object model) {
        super.a(model);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> a(Integer resourceId) {
        // This override casts the value super returns instead of returning this.
        return (GlideRequest<TranscodeType>) super.a(resourceId);
    }

    @Override
    public GlideRequest<TranscodeType> a(String string) {
        super.a(string);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> a(File file) {
        super.a(file);
        return this;
    }

}
