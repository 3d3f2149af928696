/*
 * Binds the newer video fragment's play button, surface and download progress views from a root
 * view, routes play button clicks to its play method, and undoes both on unbind.
 */
package com.brarano.app.ui.video;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.vikko.im.R;

public class VideoFragmentNew_ViewBinding implements Unbinder {
  private VideoFragmentNew target;

  private View playView;

  public VideoFragmentNew_ViewBinding(final VideoFragmentNew target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'play'");
    target.btnPlay = Utils.castView(view, R.id.btnPlay, "field 'btnPlay'", ImageButton.class);
    playView = view;
    // Butter Knife's debouncing listener drops a click that follows another too quickly, so rapid
    // taps do not call play repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.pbDownload = Utils.findRequiredViewAsType(source, R.id.pbDownload, "field 'pbDownload'", CircleProgressBar.class);
    target.pbDownloadLayout = Utils.findRequiredView(source, R.id.pbDownloadLayout, "field 'pbDownloadLayout'");
  }

  @Override
  public void unbind() {
    VideoFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPlay = null;
    target.surfaceView = null;
    target.pbDownload = null;
    target.pbDownloadLayout = null;

    // The kept view reference lets the click listener be removed after the fields are nulled.
    playView.setOnClickListener(null);
    playView = null;
  }
}
