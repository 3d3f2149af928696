/*
 * Binds VideoListActivity's view fields to layout views by id and routes clicks on the back,
 * upload and right-text buttons to onViewClicked; unbind undoes all of it. findRequiredView fails
 * on a missing id, so the constructor needs a source view whose layout contains every one of these
 * ids.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.vikko.im.R;

public class VideoListActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the target's fields; it is null after unbind, so a second unbind
   * throws IllegalStateException.
   */
  private VideoListActivity target;

  /**
   * The clickable views are kept separately so unbind can remove their listeners.
   */
  private View viewBtnBack;

  private View viewRightTextButton;

  private View viewBtnUpload;

  public VideoListActivity_ViewBinding(final VideoListActivity target, View source) {
    this.target = target;

    View view;
    target.notificationBar = Utils.findRequiredView(source, R.id.notification_bar, "field 'notificationBar'");
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a rapid double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.titleLine = Utils.findRequiredView(source, R.id.titleLine, "field 'titleLine'");
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", LinearLayout.class);
    viewBtnUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.inreviewVideoGrid = Utils.findRequiredViewAsType(source, R.id.inreviewVideoGrid, "field 'inreviewVideoGrid'", GridLayout.class);
    target.approvedVideoGrid = Utils.findRequiredViewAsType(source, R.id.approvedVideoGrid, "field 'approvedVideoGrid'", GridLayout.class);
    // right_text_button has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.right_text_button, "method 'onViewClicked'");
    viewRightTextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VideoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes any later unbind fail at the check above.
    this.target = null;

    target.notificationBar = null;
    target.btnBack = null;
    target.titleText = null;
    target.tvTips = null;
    target.titleLine = null;
    target.btnUpload = null;
    target.tvUpload = null;
    target.refreshLayout = null;
    target.inreviewVideoGrid = null;
    target.approvedVideoGrid = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnUpload.setOnClickListener(null);
    viewBtnUpload = null;
    viewRightTextButton.setOnClickListener(null);
    viewRightTextButton = null;
  }
}
