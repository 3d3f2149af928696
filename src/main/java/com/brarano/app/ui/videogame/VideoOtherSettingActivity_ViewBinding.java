/*
 * Generated ButterKnife binder for VideoOtherSettingActivity. It stores the language label, the
 * title and the back button in the activity's fields. It also attaches debouncing click listeners
 * that forward to onBack and to the language, block list, about and quit handlers. The four row
 * layouts are bound only for their clicks, so they are kept solely in this binder's private
 * fields, which unbind uses to remove the listeners. unbind may run once, and it clears the three
 * activity fields and the five listeners.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class VideoOtherSettingActivity_ViewBinding implements Unbinder {
  private VideoOtherSettingActivity target;

  private View viewBtnBack;

  private View viewLayoutLanguage;

  private View viewLayoutBlock;

  private View viewLayoutAbout;

  private View viewLayoutQuit;

  public VideoOtherSettingActivity_ViewBinding(final VideoOtherSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    // The quoted text names only the method, because no activity field receives this row. The text
    // appears in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.layoutLanguage, "method 'goToLanguageScreen'");
    viewLayoutLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToLanguageScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBlock, "method 'goToBlockList'");
    viewLayoutBlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToBlockList();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAbout, "method 'goToAbout'");
    viewLayoutAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutQuit, "method 'quitClick'");
    viewLayoutQuit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.quitClick();
      }
    });
  }

  @Override
  public void unbind() {
    VideoOtherSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLanguage = null;
    target.tvTitle = null;
    target.btnBack = null;

    // Each listener captures target, so removing them lets the activity be released even if the
    // views live on.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewLayoutLanguage.setOnClickListener(null);
    viewLayoutLanguage = null;
    viewLayoutBlock.setOnClickListener(null);
    viewLayoutBlock = null;
    viewLayoutAbout.setOnClickListener(null);
    viewLayoutAbout = null;
    viewLayoutQuit.setOnClickListener(null);
    viewLayoutQuit = null;
  }
}
