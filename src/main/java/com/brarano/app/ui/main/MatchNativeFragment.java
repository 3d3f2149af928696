/*
 * A fragment holding a frame layout and a price text view, both set by its view binding. The
 * binding routes taps to the two match handlers. The fragment can also serve as a TextureView's
 * surface listener, though its surface callbacks do no work.
 */
package com.brarano.app.ui.main;

import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarano.app.ui.base.BaseFragment;

public class MatchNativeFragment extends BaseFragment implements TextureView.SurfaceTextureListener {

    FrameLayout frameLayout;
    TextView tvPriceChat;

    @Override
    protected boolean isEventBusEnabled() {
        throw new AbstractMethodError();
    }


    public void onMatchClicked() {
        throw null;
    }

    public void onMatchLogClicked() {
        throw null;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true tells the TextureView to release the SurfaceTexture itself, so nothing
        // may render into it after this call.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

}
