/*
 * Assigns UMediaFragment's six view fields to views found by id in the inflated layout, and clears
 * them again on unbind. Each lookup fails with a message naming the field when the view is missing
 * or has the wrong type.
 */
package com.brarano.app.ui.video;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class UMediaFragment_ViewBinding implements Unbinder {
  private UMediaFragment target;

  public UMediaFragment_ViewBinding(UMediaFragment target, View source) {
    this.target = target;

    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rlImage, "field 'rlImage'", RelativeLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    UMediaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind fails the check above instead of silently
    // clearing the fields again.
    this.target = null;

    // After this, the fragment's view fields are null, so its view code must not run until the
    // next bind.
    target.rlVideo = null;
    target.surfaceView = null;
    target.ivCover = null;
    target.ivPlay = null;
    target.rlImage = null;
    target.ivImg = null;
  }
}
