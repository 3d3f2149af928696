/*
 * Binds the thumbnail ImageView, blur overlay and play button of VgPhotoListAdpater.VgPhotoHolder,
 * and clears them on unbind. ButterKnife.bind in the holder's constructor runs this constructor.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mmin18.widget.RealtimeBlurView;
import com.vikko.im.R;

public class VgPhotoListAdpater$VgPhotoHolder_ViewBinding implements Unbinder {
  private VgPhotoListAdpater.VgPhotoHolder target;

  public VgPhotoListAdpater$VgPhotoHolder_ViewBinding(VgPhotoListAdpater.VgPhotoHolder target,
      View source) {
    this.target = target;

    // Each id must exist in the item layout with a matching type. Otherwise IllegalStateException
    // naming the field is thrown while the holder is created.
    target.ivVideoThumb = Utils.findRequiredViewAsType(source, R.id.ivVideoThumb, "field 'ivVideoThumb'", ImageView.class);
    target.ivMask = Utils.findRequiredViewAsType(source, R.id.ivMask, "field 'ivMask'", RealtimeBlurView.class);
    target.ibPlay = Utils.findRequiredViewAsType(source, R.id.ibPlay, "field 'ibPlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    VgPhotoListAdpater.VgPhotoHolder target = this.target;
    // A repeat unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideoThumb = null;
    target.ivMask = null;
    target.ibPlay = null;
  }
}
