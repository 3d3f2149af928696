/*
 * Binds the record-detail screen's text views, image and buttons into VGRecordDetailBaseActivity
 * fields. It routes the right and back buttons to btnRightOnClick and onBack. The target type is
 * the abstract base, so the same binding fills these fields for any subclass instance passed in.
 * unbind clears every field and both listeners, and it may run only once.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class VGRecordDetailBaseActivity_ViewBinding implements Unbinder {
  private VGRecordDetailBaseActivity target;

  private View viewBtnRight;

  private View viewBtnBack;

  public VGRecordDetailBaseActivity_ViewBinding(final VGRecordDetailBaseActivity target,
      View source) {
    this.target = target;

    View view;
    // Several field names differ from their layout ids: tvDiamond comes from tvRemainder, tvTitle
    // from title_text, tvRight from right_text_button, and btnBack from btn_back.
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tvRemainder, "field 'tvDiamond'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.right_text_button, "field 'tvRight'", TextView.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.ivRecord, "field 'ivRecord'", ImageView.class);
    target.tvRecordDesc = Utils.findRequiredViewAsType(source, R.id.tvRecordDesc, "field 'tvRecordDesc'", TextView.class);
    // Found once as a plain View, cast into the field, and kept in viewBtnRight so unbind can
    // detach the listener from this same view.
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'btnRightOnClick'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    viewBtnRight = view;
    // Clicks go through the debouncing listener, so rapid repeat taps on the button call the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnRightOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    VGRecordDetailBaseActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDiamond = null;
    target.tvType = null;
    target.tvRemark = null;
    target.tvNum = null;
    target.tvDate = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRecord = null;
    target.tvRecordDesc = null;
    target.btnRight = null;
    target.btnBack = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
