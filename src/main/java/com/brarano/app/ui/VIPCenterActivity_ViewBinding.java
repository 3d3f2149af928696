/*
 * Connects a VIPCenterActivity to its inflated layout. The constructor looks up each required view
 * under source, stores it in the matching activity field, and wires five clickable views to the
 * activity's click handlers. Those five views are also kept in this object so unbind can later
 * detach their listeners. unbind must run after binding, before the activity is discarded; it
 * nulls every field it set and removes the listeners, and a second call throws.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vikko.im.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.ui.widget.CCCircleImageView;

/**
 * Holds the activity and the clickable views between construction and unbind; a null target
 * reference is the sign that unbind has already run.
 */
public class VIPCenterActivity_ViewBinding implements Unbinder {
  private VIPCenterActivity target;

  /**
   * Kept only so unbind can clear the listener set on the back button; the other four View fields
   * below do the same for their buttons.
   */
  private View btnBackView;

  private View buttonPayView;

  private View layoutPayDialogView;

  private View btnCheckInView;

  private View btnBuyView;

  public VIPCenterActivity_ViewBinding(final VIPCenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the given field when the id is absent
    // from source or the view has the wrong type. A layout lacking any of these ids therefore
    // fails here rather than later through a null field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    View view;
    // A view that gets both a field and a click handler is found once as a plain View and then
    // cast. The description string names both, so a missing id reports which binding needs it.
    view = Utils.findRequiredView(source, com.vikko.im.R.id.btn_back, "field 'btnBack' and method 'onBackClicked'");
    target.btnBack = Utils.castView(view, com.vikko.im.R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener drops further clicks until it resets on the main thread, so a quick
    // double tap reaches onBackClicked once. The listener captures the final target, which is why
    // unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, com.vikko.im.R.id.title_text, "field 'titleText'", TextView.class);
    target.rightTextButton = Utils.findRequiredViewAsType(source, com.vikko.im.R.id.right_text_button, "field 'rightTextButton'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, com.vikko.im.R.id.btnRight, "field 'btnRight'", ImageButton.class);
    // titleLine is stored as a plain View, so no type check happens for it.
    target.titleLine = Utils.findRequiredView(source, com.vikko.im.R.id.titleLine, "field 'titleLine'");
    target.ivHeader = Utils.findRequiredViewAsType(source, com.vikko.im.R.id.ivHeader, "field 'ivHeader'", CCCircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, com.vikko.im.R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvVipStatus = Utils.findRequiredViewAsType(source, com.vikko.im.R.id.tv_vip_status, "field 'tvVipStatus'", TextView.class);
    target.vipList = Utils.findRequiredViewAsType(source, com.vikko.im.R.id.vip_list, "field 'vipList'", LinearLayout.class);
    target.tvValue = Utils.findRequiredViewAsType(source, com.vikko.im.R.id.tvValue, "field 'tvValue'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, com.vikko.im.R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.vikko.im.R.id.buttonPay, "field 'buttonPay' and method 'buttonPayOnClick'");
    target.buttonPay = Utils.castView(view, com.vikko.im.R.id.buttonPay, "field 'buttonPay'", Button.class);
    buttonPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonPayOnClick();
      }
    });
    // The dialog layout itself is clickable and forwards to layoutPayDialogOnClick, separately
    // from the handler on buttonPay.
    view = Utils.findRequiredView(source, com.vikko.im.R.id.layoutPayDialog, "field 'layoutPayDialog' and method 'layoutPayDialogOnClick'");
    target.layoutPayDialog = Utils.castView(view, com.vikko.im.R.id.layoutPayDialog, "field 'layoutPayDialog'", RelativeLayout.class);
    layoutPayDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutPayDialogOnClick();
      }
    });
    target.tv_vip_desc = Utils.findRequiredViewAsType(source, com.vikko.im.R.id.tv_vip_desc, "field 'tv_vip_desc'", TextView.class);
    target.sub_vip_tip_layout = Utils.findRequiredViewAsType(source, com.vikko.im.R.id.sub_vip_tip, "field 'sub_vip_tip_layout'", LinearLayout.class);
    target.tv_vip_tip_1 = Utils.findRequiredViewAsType(source, com.vikko.im.R.id.tv_vip_tip_1, "field 'tv_vip_tip_1'", TextView.class);
    target.tv_vip_tip_2 = Utils.findRequiredViewAsType(source, com.vikko.im.R.id.tv_vip_tip_2, "field 'tv_vip_tip_2'", TextView.class);
    target.tv_vip_tip_3 = Utils.findRequiredViewAsType(source, com.vikko.im.R.id.tv_vip_tip_3, "field 'tv_vip_tip_3'", TextView.class);
    target.tv_vip_tip_4 = Utils.findRequiredViewAsType(source, com.vikko.im.R.id.tv_vip_tip_4, "field 'tv_vip_tip_4'", TextView.class);
    target.tv_vip_expiration = Utils.findRequiredViewAsType(source, com.vikko.im.R.id.tv_vip_expiration, "field 'tv_vip_expiration'", TextView.class);
    target.check_in_layout = Utils.findRequiredViewAsType(source, com.vikko.im.R.id.check_in_layout, "field 'check_in_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.vikko.im.R.id.btn_check_in, "field 'btn_check_in' and method 'onCheckInClicked'");
    target.btn_check_in = Utils.castView(view, com.vikko.im.R.id.btn_check_in, "field 'btn_check_in'", TextView.class);
    btnCheckInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckInClicked();
      }
    });
    view = Utils.findRequiredView(source, com.vikko.im.R.id.btn_buy, "field 'btn_buy' and method 'onBuyClicked'");
    target.btn_buy = Utils.castView(view, com.vikko.im.R.id.btn_buy, "field 'btn_buy'", TextView.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field before clearing makes the check below reject any
    // later call with IllegalStateException.
    VIPCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.btnBack = null;
    target.titleText = null;
    target.rightTextButton = null;
    target.btnRight = null;
    target.titleLine = null;
    target.ivHeader = null;
    target.tvNickname = null;
    target.tvVipStatus = null;
    target.vipList = null;
    target.tvValue = null;
    target.recyclerView1 = null;
    target.buttonPay = null;
    target.layoutPayDialog = null;
    target.tv_vip_desc = null;
    target.sub_vip_tip_layout = null;
    target.tv_vip_tip_1 = null;
    target.tv_vip_tip_2 = null;
    target.tv_vip_tip_3 = null;
    target.tv_vip_tip_4 = null;
    target.tv_vip_expiration = null;
    target.check_in_layout = null;
    target.btn_check_in = null;
    target.btn_buy = null;

    // Removing each listener drops the anonymous handlers that hold the activity, so these views
    // no longer reach it; the view fields are then nulled.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    buttonPayView.setOnClickListener(null);
    buttonPayView = null;
    layoutPayDialogView.setOnClickListener(null);
    layoutPayDialogView = null;
    btnCheckInView.setOnClickListener(null);
    btnCheckInView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
