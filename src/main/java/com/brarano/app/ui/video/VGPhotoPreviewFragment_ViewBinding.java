/*
 * Fills the photo preview fragment's surface and header image fields from views found in a given
 * root view, and clears them again on unbind.
 */
package com.brarano.app.ui.video;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class VGPhotoPreviewFragment_ViewBinding implements Unbinder {
  private VGPhotoPreviewFragment target;

  public VGPhotoPreviewFragment_ViewBinding(VGPhotoPreviewFragment target, View source) {
    this.target = target;

    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.ivBgHeader = Utils.findRequiredViewAsType(source, R.id.ivBgHeader, "field 'ivBgHeader'", ImageView.class);
  }

  @Override
  public void unbind() {
    VGPhotoPreviewFragment target = this.target;
    // Unbind is allowed once: the first call nulls the stored target, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.ivBgHeader = null;
  }
}
