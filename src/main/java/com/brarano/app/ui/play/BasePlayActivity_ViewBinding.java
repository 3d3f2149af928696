/*
 * Looks up the play screen's close button and both counter views by id and stores them on the
 * activity. unbind nulls them again and throws if it is called a second time.
 */
package com.brarano.app.ui.play;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.ui.SlotNumView;
import com.vikko.im.R;

public class BasePlayActivity_ViewBinding implements Unbinder {

    private BasePlayActivity target;

    /**
     * Uses the window's decor view as the root, so the lookups search the whole activity layout.
     */
    public BasePlayActivity_ViewBinding(BasePlayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BasePlayActivity_ViewBinding(BasePlayActivity target, View source) {
        this.target = target;

        target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
        target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tvCurrent, "field 'tvCurrent'", SlotNumView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    }

    @Override
    public void unbind() {
        BasePlayActivity target = this.target;
        // A null target means unbind already ran, so the second call throws instead of nulling the
        // fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivClose = null;
        target.tvCurrent = null;
        target.tvTotal = null;
    }
}
