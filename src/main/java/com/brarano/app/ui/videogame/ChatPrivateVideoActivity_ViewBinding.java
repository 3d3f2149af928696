/*
 * Assigns eight of ChatPrivateVideoActivity's view fields from views found in the given root. It
 * attaches debounced click listeners that call onClickApplyOrWithdraw, onClickSave and
 * onClickBack. The clickable views are kept in their own fields so unbind can remove their
 * listeners after nulling the activity's fields. Build it after the layout is inflated; unbind may
 * run only once.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.ui.video.view.VGBaseGsyVideoView;
import com.vikko.im.R;

public class ChatPrivateVideoActivity_ViewBinding implements Unbinder {
  private ChatPrivateVideoActivity target;

  private View viewWithDraw;

  private View viewSave;

  private View viewBack;

  public ChatPrivateVideoActivity_ViewBinding(final ChatPrivateVideoActivity target, View source) {
    this.target = target;

    View view;
    // Typed lookups fail with the named field in the message when an id is missing or the view has
    // another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitle'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VGBaseGsyVideoView.class);
    target.tvDiamondDesc = Utils.findRequiredViewAsType(source, R.id.tvDiamondDesc, "field 'tvDiamondDesc'", TextView.class);
    target.tvDimond = Utils.findRequiredViewAsType(source, R.id.tvDimond, "field 'tvDimond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvWithDraw, "field 'tvWithDraw' and method 'onClickApplyOrWithdraw'");
    target.tvWithDraw = Utils.castView(view, R.id.tvWithDraw, "field 'tvWithDraw'", TextView.class);
    viewWithDraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickApplyOrWithdraw();
      }
    });
    target.rlSave = Utils.findRequiredViewAsType(source, R.id.rlSave, "field 'rlSave'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClickSave'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    target.tvApplyDesc = Utils.findRequiredViewAsType(source, R.id.tvApplyDesc, "field 'tvApplyDesc'", TextView.class);
    // The back button has no field in the activity, so it is kept only here, for removing its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    ChatPrivateVideoActivity target = this.target;
    // A second unbind throws, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.videoView = null;
    target.tvDiamondDesc = null;
    target.tvDimond = null;
    target.tvWithDraw = null;
    target.rlSave = null;
    target.tvSave = null;
    target.tvApplyDesc = null;

    // Removing the listeners drops the handlers' references to the activity, so these views no
    // longer keep it reachable.
    viewWithDraw.setOnClickListener(null);
    viewWithDraw = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
