/*
 * Binds VGFeedVideoActivity's recyclerView from the source view. There are no click handlers, so
 * unbind only clears that field and throws if it was already called.
 */
package com.brarano.app.ui.videogame;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class VGFeedVideoActivity_ViewBinding implements Unbinder {
  private VGFeedVideoActivity target;

  public VGFeedVideoActivity_ViewBinding(VGFeedVideoActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is absent or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VGFeedVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
