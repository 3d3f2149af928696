/*
 * Looks up the registration screen's views in a source view and stores them in the
 * RegisterActivity's fields. It also wires click handlers on five of those views to the activity's
 * methods. The constructor does all of the binding at once. unbind reverses it and may run only
 * once per instance. The view fields kept here let unbind detach each listener from the same view
 * object, even after the activity's own field has been cleared.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.ui.widget.CCCircleImageView;
import com.vikko.im.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private RegisterActivity target;

  /**
   * Held only here because the rule text has a click handler but no matching field on the
   * activity.
   */
  private View viewTvRule;

  private View viewButtonOK;

  private View viewIvUserHeader;

  private View viewCheckBoxMan;

  private View viewCheckBoxWoman;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found once as a plain View, cast into the
    // activity field where one exists, remembered in a field here, and then given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in its message, if the
    // id is missing from source or the view has another type. The whole binding then fails rather
    // than leaving a field null.
    target.replaceLayout = Utils.findRequiredViewAsType(source, R.id.replace, "field 'replaceLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkBoxWoman, "field 'checkBoxWoman' and method 'checkBoxWomanManOnClick'");
    target.checkBoxWoman = Utils.castView(view, R.id.checkBoxWoman, "field 'checkBoxWoman'", CheckBox.class);
    viewCheckBoxWoman = view;
    // DebouncingOnClickListener ignores clicks that follow an accepted one too closely, so a fast
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkBoxWomanManOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBoxMan, "field 'checkBoxMan' and method 'checkBoxManOnClick'");
    target.checkBoxMan = Utils.castView(view, R.id.checkBoxMan, "field 'checkBoxMan'", CheckBox.class);
    viewCheckBoxMan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkBoxManOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonOK, "field 'buttonOK' and method 'buttonOKOnClick'");
    target.buttonOK = Utils.castView(view, R.id.buttonOK, "field 'buttonOK'", Button.class);
    viewButtonOK = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonOKOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivUserHeader, "field 'ivUserHeader' and method 'ivUserHeaderOnClick'");
    target.ivUserHeader = Utils.castView(view, R.id.ivUserHeader, "field 'ivUserHeader'", CCCircleImageView.class);
    viewIvUserHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivUserHeaderOnClick();
      }
    });
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.etAge, "field 'etAge'", EditText.class);
    // layoutContainer and llRule are bound as plain View with no cast, so any view type with these
    // ids is accepted.
    target.layoutContainer = Utils.findRequiredView(source, R.id.layoutContainer, "field 'layoutContainer'");
    target.llRule = Utils.findRequiredView(source, R.id.llRule, "field 'llRule'");
    target.tvUpLoadTip = Utils.findRequiredViewAsType(source, R.id.tv_upload_icon, "field 'tvUpLoadTip'", TextView.class);
    // The rule text gets only a click handler; nothing is stored on the activity for it.
    view = Utils.findRequiredView(source, R.id.tvRule, "method 'tvRuleOnClick'");
    viewTvRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvRuleOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of touching fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.replaceLayout = null;
    target.tvTitle = null;
    target.checkBoxWoman = null;
    target.checkBoxMan = null;
    target.buttonOK = null;
    target.ivUserHeader = null;
    target.etNickName = null;
    target.etAge = null;
    target.layoutContainer = null;
    target.llRule = null;
    target.tvUpLoadTip = null;

    // Removing each listener drops the anonymous class's reference to the activity, so these views
    // no longer keep it alive after unbind.
    viewCheckBoxWoman.setOnClickListener(null);
    viewCheckBoxWoman = null;
    viewCheckBoxMan.setOnClickListener(null);
    viewCheckBoxMan = null;
    viewButtonOK.setOnClickListener(null);
    viewButtonOK = null;
    viewIvUserHeader.setOnClickListener(null);
    viewIvUserHeader = null;
    viewTvRule.setOnClickListener(null);
    viewTvRule = null;
  }
}
