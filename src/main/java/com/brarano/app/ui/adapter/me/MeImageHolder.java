/*
 * Makes the image row of the Me screen clickable, forwarding a tap to a MeImageListener that the
 * owner sets.
 */
package com.brarano.app.ui.adapter.me;

import android.view.View;
import android.widget.RelativeLayout;

public class MeImageHolder extends MeBaseHolder<MeImageItem> {

    private MeImageListener listener;

    RelativeLayout rlImage;

    public MeImageHolder(View view) {
        super(view);
        bindViews(null);
    }

    public MeImageListener getListener() {
        return listener;
    }

    public void setListener(MeImageListener listener) {
        this.listener = listener;
    }

    @Override
    public void bind(MeImageItem data, int position) {
        // The click is wired only for a non-null item, and each bind installs a new listener.
        // getListener is read at tap time, so a listener set after bind still receives the tap.
        if (data != null) {
            rlImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getListener() != null) {
                        getListener().onImageClick();
                    }
                }
            });
        }
    }
}
