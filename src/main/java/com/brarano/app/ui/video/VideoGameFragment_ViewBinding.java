/*
 * Connects `VideoGameFragment`'s view fields to the views in its layout by id and routes taps on
 * the upload label and the rating area to the fragment's two click methods. `unbind` undoes all of
 * this once, setting the fields to null and detaching the listeners.
 */
package com.brarano.app.ui.video;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.ui.widget.TagView;
import com.vikko.im.R;

public class VideoGameFragment_ViewBinding implements Unbinder {
  private VideoGameFragment target;

  /**
   * These two views are kept here so that `unbind` can remove their click listeners after the
   * fragment's fields are cleared.
   */
  private View tvUploadCoverView;
  private View layoutJudgeSelectView;

  public VideoGameFragment_ViewBinding(final VideoGameFragment target, View source) {
    this.target = target;

    // Each `findRequired...` call throws if the id is missing or the view has another type, so a
    // layout change fails right when the view is bound.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.ivBgHeader = Utils.findRequiredViewAsType(source, R.id.ivBgHeader, "field 'ivBgHeader'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvUploadCover, "field 'tvUploadCover' and method 'onTvUploadCover'");
    target.tvUploadCover = Utils.castView(view, R.id.tvUploadCover, "field 'tvUploadCover'", TextView.class);
    tvUploadCoverView = view;
    // The debouncing listener drops rapid repeat taps before forwarding them to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvUploadCover();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutJudgeSelect, "field 'layoutJudgeSelect' and method 'onClickTvJudgePeopleNum'");
    target.layoutJudgeSelect = Utils.castView(view, R.id.layoutJudgeSelect, "field 'layoutJudgeSelect'", LinearLayout.class);
    layoutJudgeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTvJudgePeopleNum();
      }
    });
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.tvJudgePeopleNum = Utils.findRequiredViewAsType(source, R.id.tvJudgePeopleNum, "field 'tvJudgePeopleNum'", TextView.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tagView, "field 'tagView'", TagView.class);
  }

  @Override
  public void unbind() {
    VideoGameFragment target = this.target;
    // A second `unbind` throws. The fragment sets its `unbinder` to null after the first call, so
    // it does not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields are null, so fragment code that runs later must
    // not use them.
    target.surfaceView = null;
    target.ivBgHeader = null;
    target.tvUploadCover = null;
    target.tvName = null;
    target.tvLocation = null;
    target.viewLine = null;
    target.tvIntro = null;
    target.layoutJudgeSelect = null;
    target.ratingbar = null;
    target.tvJudgePeopleNum = null;
    target.tagView = null;

    // Detaches the forwarding listeners so the views no longer call into the fragment.
    tvUploadCoverView.setOnClickListener(null);
    tvUploadCoverView = null;
    layoutJudgeSelectView.setOnClickListener(null);
    layoutJudgeSelectView = null;
  }
}
