/*
 * Binds the base video fragment's play button, surface, download progress and cover views from a
 * root view, passing play button clicks to play and surface touches to onTouchEvent. Unbind nulls
 * those fields and removes both listeners through the views kept in playView and touchView.
 */
package com.brarano.app.ui.video;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.vikko.im.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  private View playView;

  private View touchView;

  @SuppressLint("ClickableViewAccessibility")
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split so that the same view can also take the click listener.
    view = Utils.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'play'");
    target.btnPlay = Utils.castView(view, R.id.btnPlay, "field 'btnPlay'", ImageButton.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    view = Utils.findRequiredView(source, R.id.surfaceView, "field 'surfaceView' and method 'onTouchEvent'");
    target.surfaceView = Utils.castView(view, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    touchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The returned value decides whether the touch is consumed; the base class returns false.
        return target.onTouchEvent(p0, p1);
      }
    });
    // Each required lookup throws if its id is missing from the layout, so all of these views must
    // exist.
    target.pbDownload = Utils.findRequiredViewAsType(source, R.id.pbDownload, "field 'pbDownload'", CircleProgressBar.class);
    target.pbDownloadLayout = Utils.findRequiredView(source, R.id.pbDownloadLayout, "field 'pbDownloadLayout'");
    target.ivCover2 = Utils.findRequiredViewAsType(source, R.id.ivCover2, "field 'ivCover2'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // A second unbind fails here because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPlay = null;
    target.surfaceView = null;
    target.pbDownload = null;
    target.pbDownloadLayout = null;
    target.ivCover2 = null;

    playView.setOnClickListener(null);
    playView = null;
    touchView.setOnTouchListener(null);
    touchView = null;
  }
}
