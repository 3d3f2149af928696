/*
 * Connects a ReportActivity to its layout. The constructor finds each required view by id in
 * source and casts it into the activity's matching field. Eight of the views get a click listener
 * that forwards to target.onClick: the back button, the six reason rows and the report area.
 * unbind nulls all those fields and detaches the listeners from the views it kept. The constructor
 * has to run before the activity reads any field, and unbind throws if called twice.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is what marks the binding as cleared.
   */
  private ReportActivity target;

  private View btnBackView;
  /**
   * One field per clickable view, holding the exact instance that got the listener so unbind can
   * remove it.
   */
  private View reportItem1View;
  private View reportItem2View;
  private View reportItem3View;
  private View reportItem4View;
  private View reportItem5View;
  private View reportItem6View;
  private View layoutReportView;

  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // missing from source. castView does the same when the view is not of the field's type.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // Every listener here debounces: a repeat click that arrives before the main thread has run
    // again is dropped, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightTextButton = Utils.findRequiredViewAsType(source, R.id.right_text_button, "field 'rightTextButton'", TextView.class);
    // Each checkbox is bound next to its row. onClick tells the rows apart only by view id, so
    // each row id must stay distinct in the layout.
    target.checkbox1 = Utils.findRequiredViewAsType(source, R.id.checkbox1, "field 'checkbox1'", ImageView.class);
    // The row is found once as a View and then cast, so the field and the listener share one
    // instance.
    view = Utils.findRequiredView(source, R.id.ll_report_vew1, "field 'llReportVew1' and method 'onClick'");
    target.llReportVew1 = Utils.castView(view, R.id.ll_report_vew1, "field 'llReportVew1'", RelativeLayout.class);
    reportItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.checkbox2 = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'checkbox2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_report_vew2, "field 'llReportVew2' and method 'onClick'");
    target.llReportVew2 = Utils.castView(view, R.id.ll_report_vew2, "field 'llReportVew2'", RelativeLayout.class);
    reportItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.checkbox3 = Utils.findRequiredViewAsType(source, R.id.checkbox3, "field 'checkbox3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_report_vew3, "field 'llReportVew3' and method 'onClick'");
    target.llReportVew3 = Utils.castView(view, R.id.ll_report_vew3, "field 'llReportVew3'", RelativeLayout.class);
    reportItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.checkbox4 = Utils.findRequiredViewAsType(source, R.id.checkbox4, "field 'checkbox4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_report_vew4, "field 'llReportVew4' and method 'onClick'");
    target.llReportVew4 = Utils.castView(view, R.id.ll_report_vew4, "field 'llReportVew4'", RelativeLayout.class);
    reportItem4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.checkbox5 = Utils.findRequiredViewAsType(source, R.id.checkbox5, "field 'checkbox5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_report_vew5, "field 'llReportVew5' and method 'onClick'");
    target.llReportVew5 = Utils.castView(view, R.id.ll_report_vew5, "field 'llReportVew5'", RelativeLayout.class);
    reportItem5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.checkbox6 = Utils.findRequiredViewAsType(source, R.id.checkbox6, "field 'checkbox6'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_report_vew6, "field 'llReportVew6' and method 'onClick'");
    target.llReportVew6 = Utils.castView(view, R.id.ll_report_vew6, "field 'llReportVew6'", RelativeLayout.class);
    reportItem6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The six name views only receive text; they take no clicks, so no View is kept for them.
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tvName1, "field 'tvName1'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tvName2, "field 'tvName2'", TextView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tvName3, "field 'tvName3'", TextView.class);
    target.tvName4 = Utils.findRequiredViewAsType(source, R.id.tvName4, "field 'tvName4'", TextView.class);
    target.tvName5 = Utils.findRequiredViewAsType(source, R.id.tvName5, "field 'tvName5'", TextView.class);
    target.tvName6 = Utils.findRequiredViewAsType(source, R.id.tvName6, "field 'tvName6'", TextView.class);
    // Tapping this area is what makes onClick send the report.
    view = Utils.findRequiredView(source, R.id.layoutReport, "field 'layoutReport' and method 'onClick'");
    target.layoutReport = Utils.castView(view, R.id.layoutReport, "field 'layoutReport'", RelativeLayout.class);
    layoutReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing this.target, so the fields below can still be
    // nulled on it.
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's hold on the views; any later read of them in the
    // activity gets null.
    target.btnBack = null;
    target.titleText = null;
    target.rightTextButton = null;
    target.checkbox1 = null;
    target.llReportVew1 = null;
    target.checkbox2 = null;
    target.llReportVew2 = null;
    target.checkbox3 = null;
    target.llReportVew3 = null;
    target.checkbox4 = null;
    target.llReportVew4 = null;
    target.checkbox5 = null;
    target.llReportVew5 = null;
    target.checkbox6 = null;
    target.llReportVew6 = null;
    target.tvName1 = null;
    target.tvName2 = null;
    target.tvName3 = null;
    target.tvName4 = null;
    target.tvName5 = null;
    target.tvName6 = null;
    target.layoutReport = null;

    // Listeners are removed through the kept View references, which are then nulled too.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    reportItem1View.setOnClickListener(null);
    reportItem1View = null;
    reportItem2View.setOnClickListener(null);
    reportItem2View = null;
    reportItem3View.setOnClickListener(null);
    reportItem3View = null;
    reportItem4View.setOnClickListener(null);
    reportItem4View = null;
    reportItem5View.setOnClickListener(null);
    reportItem5View = null;
    reportItem6View.setOnClickListener(null);
    reportItem6View = null;
    layoutReportView.setOnClickListener(null);
    layoutReportView = null;
  }
}
