/*
 * ButterKnife.bind in BaseViewHolder finds this class by name; its constructor assigns the row's
 * R.id.vpView view to the holder's vpView field, failing if missing or mistyped, and unbind clears
 * that field once.
 */
package com.brarano.app.ui.video.apdater;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.ui.video.view.VGVideoPlayerView;
import com.vikko.im.R;

public class VGVideoHolder_ViewBinding implements Unbinder {
    private VGVideoHolder target;

    public VGVideoHolder_ViewBinding(VGVideoHolder target, View source) {
        this.target = target;
        target.vpView = Utils.findRequiredViewAsType(source, R.id.vpView, "field 'vpView'", VGVideoPlayerView.class);
    }

    @Override
    public void unbind() {
        VGVideoHolder target2 = this.target;
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target2.vpView = null;
    }
}
