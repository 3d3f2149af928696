/*
 * A ButterKnife binder that looks up the required SurfaceView in the given root view and stores it
 * in the fragment's surfaceView field. unbind clears that field and may run only once.
 */
package com.brarano.app.ui.video;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class IJKVideoFrageMent_ViewBinding implements Unbinder {
    private IJKVideoFrageMent target;

    public IJKVideoFrageMent_ViewBinding(IJKVideoFrageMent target, View source) {
        this.target = target;

        // Throws with a message naming the field if the layout has no view with this id of type
        // SurfaceView.
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    }

    @Override
    public void unbind() {
        IJKVideoFrageMent target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.surfaceView = null;
    }
}
