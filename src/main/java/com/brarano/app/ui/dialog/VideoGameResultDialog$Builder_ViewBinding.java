/*
 * Attaches the result dialog Builder's view fields to the inflated layout and forwards debounced
 * clicks on the cancel button to Builder.onClickCancel. The cancel button is held only here, not
 * in a Builder field, so that unbind can remove its listener. unbind nulls every bound field and
 * throws if called twice.
 */
package com.brarano.app.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class VideoGameResultDialog$Builder_ViewBinding implements Unbinder {
  private VideoGameResultDialog.Builder target;

  private View cancelButtonView;

  public VideoGameResultDialog$Builder_ViewBinding(final VideoGameResultDialog.Builder target,
      View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTimeAward = Utils.findRequiredViewAsType(source, R.id.tvTimeAward, "field 'tvTimeAward'", TextView.class);
    target.tvAward = Utils.findRequiredViewAsType(source, R.id.tvAward, "field 'tvAward'", TextView.class);
    target.tvEarlyOut = Utils.findRequiredViewAsType(source, R.id.tvEarlyOut, "field 'tvEarlyOut'", TextView.class);
    target.llEarlyOut = Utils.findRequiredViewAsType(source, R.id.llEarlyOut, "field 'llEarlyOut'", LinearLayout.class);
    target.buttonOK = Utils.findRequiredViewAsType(source, R.id.buttonOK, "field 'buttonOK'", TextView.class);
    // Looked up only as a click source. buttonOK above gets no listener here, because
    // Builder.setListener attaches its own.
    view = Utils.findRequiredView(source, R.id.buttonCancel, "method 'onClickCancel'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    VideoGameResultDialog.Builder target = this.target;
    // Clearing target first makes any later unbind call fail fast instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvTimeAward = null;
    target.tvAward = null;
    target.tvEarlyOut = null;
    target.llEarlyOut = null;
    target.buttonOK = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
