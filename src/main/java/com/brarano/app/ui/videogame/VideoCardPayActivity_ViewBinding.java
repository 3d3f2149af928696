/*
 * Binds VideoCardPayActivity's view fields to views in the inflated layout and wires four click
 * handlers. The constructor looks up each view by id in source, assigns the typed views into the
 * target's package-private fields, and attaches debounced listeners that call the target's click
 * methods. The four clicked views are kept in fields so unbind can detach their listeners after
 * clearing the target's fields; unbind may be called only once.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class VideoCardPayActivity_ViewBinding implements Unbinder {
  private VideoCardPayActivity target;

  /**
   * Kept so unbind can remove the listener, since the target's layoutPayDialog field is cleared
   * before that.
   */
  private View viewLayoutPayDialog;

  private View viewBtnRight;

  private View viewBtnBack;

  private View viewButtonPay;

  public VideoCardPayActivity_ViewBinding(final VideoCardPayActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw an IllegalStateException naming the quoted field when
    // the id is missing or the view has the wrong type.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    // The dialog layout is both a field and a click target; clicking it calls
    // layoutPayDialogOnClick, which hides it.
    view = Utils.findRequiredView(source, R.id.layoutPayDialog, "field 'layoutPayDialog' and method 'layoutPayDialogOnClick'");
    target.layoutPayDialog = Utils.castView(view, R.id.layoutPayDialog, "field 'layoutPayDialog'", RelativeLayout.class);
    viewLayoutPayDialog = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so repeated taps run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutPayDialogOnClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tvCardNum, "field 'tvCardNum'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.right_text_button, "field 'tvRight'", TextView.class);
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
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The pay button has no field on the target; it is looked up only to attach the listener, but
    // the lookup is still required and fails if the id is missing.
    view = Utils.findRequiredView(source, R.id.buttonPay, "method 'buttonPayOnClick'");
    viewButtonPay = view;
    // A debounced listener here means a quick double tap calls buttonPayOnClick, and so
    // startPurchase, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonPayOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    VideoCardPayActivity target = this.target;
    // A second unbind, or one after the target was cleared, is rejected instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields set in the constructor are cleared; the activity's own state such as
    // adapters is left alone.
    target.recyclerView1 = null;
    target.layoutPayDialog = null;
    target.recyclerView = null;
    target.tvCardNum = null;
    target.tvValue = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.btnRight = null;
    target.btnBack = null;

    // Listeners are removed through the references kept here, since the matching target fields
    // were nulled above.
    viewLayoutPayDialog.setOnClickListener(null);
    viewLayoutPayDialog = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewButtonPay.setOnClickListener(null);
    viewButtonPay = null;
  }
}
