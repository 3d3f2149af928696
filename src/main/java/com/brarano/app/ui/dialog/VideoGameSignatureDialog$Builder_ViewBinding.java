/*
 * Attaches the signature dialog Builder's text field and OK image to views in the inflated layout,
 * failing if either is missing or has the wrong type. unbind nulls both fields and throws on a
 * second call. No click listener is set here; the Builder adds its own.
 */
package com.brarano.app.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class VideoGameSignatureDialog$Builder_ViewBinding implements Unbinder {
  private VideoGameSignatureDialog.Builder target;

  public VideoGameSignatureDialog$Builder_ViewBinding(VideoGameSignatureDialog.Builder target,
      View source) {
    this.target = target;

    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.buttonOK = Utils.findRequiredViewAsType(source, R.id.buttonOK, "field 'buttonOK'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoGameSignatureDialog.Builder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.buttonOK = null;
  }
}
