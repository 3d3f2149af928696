/*
 * Connects the judge dialog Builder's view fields to views in the inflated layout, and routes
 * clicks on the close button to Builder.onClose through a debouncing listener. The constructor
 * looks up each view by id and fails if any is missing or has the wrong type. unbind reverses this
 * by nulling the same fields and removing the click listener. It may run only once, because target
 * is cleared on the first call.
 */
package com.brarano.app.ui.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vikko.im.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoGameReceviedJudgeDialog$Builder_ViewBinding implements Unbinder {
  private VideoGameReceviedJudgeDialog.Builder target;

  private View closeButtonView;

  public VideoGameReceviedJudgeDialog$Builder_ViewBinding(final VideoGameReceviedJudgeDialog.Builder target,
      View source) {
    this.target = target;

    View view;
    target.ivReceiveJudge = Utils.findRequiredViewAsType(source, R.id.ivReceiveJudge, "field 'ivReceiveJudge'", ImageView.class);
    // The close button is both a field and a click source, so it is looked up once and then cast.
    // The raw view is kept so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ibCloseReceiveJudge, "field 'ibCloseReceiveJudge' and method 'onClose'");
    target.ibCloseReceiveJudge = Utils.castView(view, R.id.ibCloseReceiveJudge, "field 'ibCloseReceiveJudge'", ImageButton.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    target.tvTitleReceiveJudge = Utils.findRequiredViewAsType(source, R.id.tvTitleReceiveJudge, "field 'tvTitleReceiveJudge'", TextView.class);
    target.hostRecvTagLayout = Utils.findRequiredViewAsType(source, R.id.hostRecvTagLayout, "field 'hostRecvTagLayout'", TagFlowLayout.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
    target.userNick = Utils.findRequiredViewAsType(source, R.id.user_nick, "field 'userNick'", TextView.class);
    target.ratingbarReceiveJudge = Utils.findRequiredViewAsType(source, R.id.ratingbarReceiveJudge, "field 'ratingbarReceiveJudge'", RatingBar.class);
    target.tvCommnet = Utils.findRequiredViewAsType(source, R.id.tv_commnet, "field 'tvCommnet'", TextView.class);
    target.recvJudgeTime = Utils.findRequiredViewAsType(source, R.id.recv_judge_time, "field 'recvJudgeTime'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoGameReceviedJudgeDialog.Builder target = this.target;
    // A second call finds target null and throws, so each binding is cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReceiveJudge = null;
    target.ibCloseReceiveJudge = null;
    target.tvTitleReceiveJudge = null;
    target.hostRecvTagLayout = null;
    target.userHead = null;
    target.userNick = null;
    target.ratingbarReceiveJudge = null;
    target.tvCommnet = null;
    target.recvJudgeTime = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
