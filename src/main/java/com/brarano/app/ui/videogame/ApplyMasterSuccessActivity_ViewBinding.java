/*
 * Connects ApplyMasterSuccessActivity to its layout. The constructor finds each required view in
 * source by id, stores it in the activity's field, and attaches click listeners that call the
 * matching OnClick handler. Views that only need a click handler, such as tvRule or layoutSkip,
 * are kept just in this object's view fields so their listeners can be removed later. unbind
 * reverses all of this once, nulling the activity's fields and detaching every listener; a second
 * call throws.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class ApplyMasterSuccessActivity_ViewBinding implements
        Unbinder {

    /**
     * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    private ApplyMasterSuccessActivity target;

    /**
     * Views that carry click listeners, kept so that unbind can detach them, including views the
     * activity has no field for.
     */
    private View viewIbBottom;
    private View viewButtonOK;
    private View viewButtonFirst;
    private View viewLayoutHelp;
    private View viewLayoutSkip;
    private View viewIvIdCard1;
    private View viewIvIdCard0;
    private View viewTvGoogleRule;
    private View viewTvRule;

    /**
     * source must contain every id used here; findRequiredView fails with the quoted description
     * when one is missing.
     */
    public ApplyMasterSuccessActivity_ViewBinding(final ApplyMasterSuccessActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing-view error points at
        // both uses.
        view = Utils.findRequiredView(source, R.id.ibBottom, "field 'ibBottom' and method " +
                "'ibBottomOnClick'");
        // castView checks the type and fails with the description when the view is not an
        // ImageButton.
        target.ibBottom = Utils.castView(view, R.id.ibBottom, "field 'ibBottom'", ImageButton
                .class);
        viewIbBottom = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one's debounce
        // has cleared, which guards against rapid repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ibBottomOnClick();
            }
        });
        // Views without a click handler are looked up and cast in one call.
        target.tvStep0Desc = Utils.findRequiredViewAsType(source, R.id.tvStep0Desc, "field " +
                "'tvStep0Desc'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field " +
                "'scrollView'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.ivIdCard1, "field 'ivIdCard1' and method " +
                "'ivIdCard1OnClick'");
        target.ivIdCard1 = Utils.castView(view, R.id.ivIdCard1, "field 'ivIdCard1'", ImageView
                .class);
        viewIvIdCard1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivIdCard1OnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivIdCard0, "field 'ivIdCard0' and method " +
                "'ivIdCard0OnClick'");
        target.ivIdCard0 = Utils.castView(view, R.id.ivIdCard0, "field 'ivIdCard0'", ImageView
                .class);
        viewIvIdCard0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivIdCard0OnClick();
            }
        });
        target.etFullname = Utils.findRequiredViewAsType(source, R.id.etFullname, "field " +
                "'etFullname'", EditText.class);
        target.etIdCard = Utils.findRequiredViewAsType(source, R.id.etIdCard, "field 'etIdCard'",
                EditText.class);
        target.etWeixin = Utils.findRequiredViewAsType(source, R.id.etWeixin, "field 'etWeixin'",
                EditText.class);
        target.ivBgHeader = Utils.findRequiredViewAsType(source, R.id.ivBgHeader, "field " +
                "'ivBgHeader'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'",
                TextView.class);
        target.tvStep = Utils.findRequiredViewAsType(source, R.id.tvStep, "field 'tvStep'",
                TextView.class);
        // layoutStep0 and layoutStep1 are plain View fields in the activity, so no cast is needed.
        target.layoutStep0 = Utils.findRequiredView(source, R.id.layoutStep0, "field " +
                "'layoutStep0'");
        target.layoutStep1 = Utils.findRequiredView(source, R.id.layoutStep1, "field " +
                "'layoutStep1'");
        view = Utils.findRequiredView(source, R.id.buttonFirst, "field 'buttonFirst' and method " +
                "'buttonFirstOnClick'");
        target.buttonFirst = Utils.castView(view, R.id.buttonFirst, "field 'buttonFirst'", Button
                .class);
        viewButtonFirst = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buttonFirstOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonOK, "field 'buttonOK' and method " +
                "'buttonOKOnClick'");
        target.buttonOK = Utils.castView(view, R.id.buttonOK, "field 'buttonOK'", Button.class);
        viewButtonOK = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buttonOKOnClick();
            }
        });
        target.llGooglePoxy = Utils.findRequiredViewAsType(source, R.id.llGooglePoxy, "field " +
                "'llGooglePoxy'", LinearLayout.class);
        target.rlApproved = Utils.findRequiredViewAsType(source, R.id.rlApproved, "field " +
                "'rlApproved'", RelativeLayout.class);
        // tvGoogleRule and the views after it have no field in the activity; only their listeners
        // are bound.
        view = Utils.findRequiredView(source, R.id.tvGoogleRule, "method 'tvGoogleRuleOnClick'");
        viewTvGoogleRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvGoogleRuleOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRule, "method 'tvRuleOnClick'");
        viewTvRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvRuleOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutHelp, "method 'layoutHelpOnClick'");
        viewLayoutHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.layoutHelpOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutSkip, "method 'layoutSkipOnClick'");
        viewLayoutSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.layoutSkipOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        ApplyMasterSuccessActivity target = this.target;
        // target is set to null on the first unbind, so a repeated call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a later call fails the check above.
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.ibBottom = null;
        target.tvStep0Desc = null;
        target.scrollView = null;
        target.ivIdCard1 = null;
        target.ivIdCard0 = null;
        target.etFullname = null;
        target.etIdCard = null;
        target.etWeixin = null;
        target.ivBgHeader = null;
        target.tvTitle = null;
        target.tvStep = null;
        target.layoutStep0 = null;
        target.layoutStep1 = null;
        target.buttonFirst = null;
        target.buttonOK = null;
        target.llGooglePoxy = null;
        target.rlApproved = null;

        // Listeners are removed before the references are cleared, since each one captures target.
        viewIbBottom.setOnClickListener(null);
        viewIbBottom = null;
        viewIvIdCard1.setOnClickListener(null);
        viewIvIdCard1 = null;
        viewIvIdCard0.setOnClickListener(null);
        viewIvIdCard0 = null;
        viewButtonFirst.setOnClickListener(null);
        viewButtonFirst = null;
        viewButtonOK.setOnClickListener(null);
        viewButtonOK = null;
        viewTvGoogleRule.setOnClickListener(null);
        viewTvGoogleRule = null;
        viewTvRule.setOnClickListener(null);
        viewTvRule = null;
        viewLayoutHelp.setOnClickListener(null);
        viewLayoutHelp = null;
        viewLayoutSkip.setOnClickListener(null);
        viewLayoutSkip = null;
    }
}
