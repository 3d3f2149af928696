/*
 * Binds VideoCommentActivity's ten view fields to views found in the given source view, and routes
 * clicks on btn_close and btn_send to target.onViewClicked through debouncing listeners. The
 * constructor fills all fields at once, and unbind nulls them and removes both listeners. Calling
 * unbind a second time throws.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarano.app.ui.widget.KeyboardLayout;
import com.vikko.im.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoCommentActivity_ViewBinding implements Unbinder {
  private VideoCommentActivity target;

  /**
   * The clicked views are kept apart from the target's fields because unbind nulls those fields
   * before it removes the listeners.
   */
  private View btnCloseView;

  private View btnSendView;

  public VideoCommentActivity_ViewBinding(final VideoCommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    btnCloseView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on close does
    // not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType finds and casts in one step, so a view of a different type under this
    // id fails at bind time rather than later.
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'userInfoLayout'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", TextView.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboardLayout, "field 'keyboardLayout'", KeyboardLayout.class);
  }

  @Override
  public void unbind() {
    VideoCommentActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views of the destroyed layout.
    target.btnClose = null;
    target.userHead = null;
    target.tvNickname = null;
    target.userInfoLayout = null;
    target.tvCount = null;
    target.input = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.btnSend = null;
    target.keyboardLayout = null;

    // The anonymous listeners still reference target, so they are removed from the kept views
    // before those references are dropped.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
