/*
 * Assigns CallHistoryActivity's annotated view fields from views found in the given root and wires
 * three click listeners to its handler methods. It keeps the clicked views so that unbind can
 * detach their listeners. The constructor must run before the activity uses its view fields, and
 * unbind may be called only once.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class CallHistoryActivity_ViewBinding implements Unbinder {
  private CallHistoryActivity target;

  private View viewRightText;

  private View viewBtnRight;

  private View viewBack;

  /**
   * Each lookup is required, so a layout missing one of these ids fails here, with the quoted
   * field name in the message.
   */
  public CallHistoryActivity_ViewBinding(final CallHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_text_button, "field 'tvRight' and method 'btnCancelOnClick'");
    target.tvRight = Utils.castView(view, R.id.right_text_button, "field 'tvRight'", TextView.class);
    viewRightText = view;
    // The debouncing listener drops a click that follows another too quickly, so rapid taps do not
    // run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancelOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'btnRightOnClick'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRightOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    CallHistoryActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.btnRight = null;
    target.btnBack = null;

    // Listeners are cleared so the views stop referencing the activity through the anonymous
    // handlers.
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
