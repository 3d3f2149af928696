/*
 * Binds a PersonalTagActivity's header image, host name, chosen-tag layout and tag list to its
 * fields, and sends clicks on the close and OK buttons to its onViewClicked. Through Utils, a
 * missing view or a view of the wrong type fails at bind time with the given description. unbind
 * clears all the fields and both listeners, and may run only once.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vikko.im.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PersonalTagActivity_ViewBinding implements Unbinder {
    private PersonalTagActivity target;

    /**
     * Held so unbind can detach the listener after target.btnClose has been nulled.
     */
    private View closeButtonView;

    private View okButtonView;

    public PersonalTagActivity_ViewBinding(final PersonalTagActivity target, View source) {
        this.target = target;

        target.ivBgHeader = Utils.findRequiredViewAsType(source, R.id.ivBgHeader, "field 'ivBgHeader'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageView.class);
        closeButtonView = view;
        // Both buttons share onViewClicked, which tells them apart by id; the debouncing listener
        // filters rapid repeat taps, so a double tap on OK triggers one submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvHostName = Utils.findRequiredViewAsType(source, R.id.tvHostName, "field 'tvHostName'", TextView.class);
        target.choosedTagLayout = Utils.findRequiredViewAsType(source, R.id.choosedTagLayout, "field 'choosedTagLayout'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.btnOK, "field 'btnOK' and method 'onViewClicked'");
        target.btnOK = Utils.castView(view, R.id.btnOK, "field 'btnOK'", Button.class);
        okButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tagList = Utils.findRequiredViewAsType(source, R.id.tagList, "field 'tagList'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PersonalTagActivity target = this.target;
        if (target == null) {
            // Clearing target on the first call makes a second call throw here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBgHeader = null;
        target.btnClose = null;
        target.tvHostName = null;
        target.choosedTagLayout = null;
        target.btnOK = null;
        target.tagList = null;

        // Removing the listeners frees the anonymous classes' references to the activity.
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
        okButtonView.setOnClickListener(null);
        okButtonView = null;
    }
}
