// Stand-in for the MagicFilter camera library's engine (not served by any registry). The camera
// is a device, so this is a plain stand-in: it keeps the camera side, light and filter choices,
// and hands recording to its view (see MagicBaseView).
package com.seu.magicfilter;

import android.content.Context;

import com.seu.magicfilter.filter.helper.MagicFilterType;
import com.seu.magicfilter.widget.base.MagicBaseView;

import java.util.ArrayList;
import java.util.List;

public class MagicEngine {
    private final MagicBaseView view;
    private boolean frontCamera;
    private final List<MagicFilterType> filters = new ArrayList<>();

    private MagicEngine(MagicBaseView view) {
        this.view = view;
    }

    public void onResume() {
    }

    /** The camera stops while paused, which ends a recording. */
    public void onPause() {
        view.changeRecordingState(false);
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    /** Turns the flash light on or off; there is no camera light here, so it never switches. */
    public boolean switchLight(boolean on) {
        return false;
    }

    public void setFilter(List<MagicFilterType> filters) {
        this.filters.clear();
        this.filters.addAll(filters);
    }

    public void changeRecordingState(boolean recording) {
        view.changeRecordingState(recording);
    }

    public void setVideoRecordLister(MagicBaseView.VideoRecordListener listener) {
        view.setVideoRecordListener(listener);
    }

    public static class Builder {
        private final MagicBaseView view;

        public Builder(MagicBaseView view) {
            this.view = view;
        }

        public Builder setContext(Context context) {
            return this;
        }

        public MagicEngine build() {
            return new MagicEngine(view);
        }
    }
}
