/*
 * Adds the cover image to the parent binding. The constructor lets the parent bind first and then
 * looks up ivCover; unbind clears this layer before delegating.
 */
package com.brarano.app.ui.video;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.vikko.im.R;

public class PureIjkVideoFragement_ViewBinding extends IJKVideoFrageMent_ViewBinding {
    private PureIjkVideoFragement target;

    public PureIjkVideoFragement_ViewBinding(PureIjkVideoFragement target, View source) {
        super(target, source);

        this.target = target;
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);

    }

    @Override
    public void unbind() {
        PureIjkVideoFragement target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.ivCover = null;

        super.unbind();
    }
}
