/*
 * A subclass of the IJK video fragment that holds a cover image set by its view binding.
 */
package com.brarano.app.ui.video;

import android.widget.ImageView;

public class PureIjkVideoFragement extends IJKVideoFrageMent {
    ImageView ivCover;

    @Override
    protected boolean isEventBusEnabled() {
        throw new AbstractMethodError();
    }
}
