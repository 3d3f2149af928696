/*
 * Binds seekBar and ivCover of PureVideoFragment after the parent binding has run, and unbind
 * clears them before the parent clears its own. ButterKnife's findRequiredViewAsType throws if
 * either id is missing or has the wrong type.
 */
package com.brarano.app.ui.video;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.brarano.app.ui.widget.CCSeekBar;
import com.vikko.im.R;

public class PureVideoFragment_ViewBinding extends VideoFragmentNew_ViewBinding {

    private PureVideoFragment target;

    public PureVideoFragment_ViewBinding(PureVideoFragment target, View source) {
        super(target, source);

        this.target = target;
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", CCSeekBar.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);

    }

    @Override
    public void unbind() {
        PureVideoFragment target = this.target;
        // target is nulled first, so a second unbind throws here instead of reaching super.unbind
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

            this.target = null;
            target.seekBar = null;
            target.ivCover = null;

        super.unbind();
    }
}
