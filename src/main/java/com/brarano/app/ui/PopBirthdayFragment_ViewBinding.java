/*
 * Binds the birthday popup's three wheel pickers, name label, birthday field and row, error text
 * and loading overlay from an inflated view tree onto fields of a PopBirthdayFragment, and
 * releases them in unbind. Each lookup throws if the id is absent or the view has another type, so
 * the layout must contain all eight ids.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.ui.widget.wheelview.WheelView;
import com.vikko.im.R;

public class PopBirthdayFragment_ViewBinding implements Unbinder{


    private PopBirthdayFragment target;
    /**
     * Must run after the fragment's layout is inflated, because every lookup searches the given
     * view tree.
     */
    public PopBirthdayFragment_ViewBinding(PopBirthdayFragment target, View sources) {
        this.target = target;
        target.month = Utils.findRequiredViewAsType(sources, R.id.month, "field 'month'", WheelView.class);
        target.day = Utils.findRequiredViewAsType(sources, R.id.day, "field 'day'", WheelView.class);
        target.year = Utils.findRequiredViewAsType(sources, R.id.year, "field 'year'", WheelView.class);
        target.tvBirthdayName = Utils.findRequiredViewAsType(sources, R.id.tvBirthdayName, "field 'tvBirthdayName'", TextView.class);
        target.etBirthday = Utils.findRequiredViewAsType(sources, R.id.et_birthday, "field 'etBirthday'", EditText.class);
        target.rlBirthday = Utils.findRequiredViewAsType(sources, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
        target.tvErrorInfo = Utils.findRequiredViewAsType(sources, R.id.tv_error_info, "field 'tvErrorInfo'", TextView.class);
        target.lodingView = Utils.findRequiredViewAsType(sources, R.id.loding_view, "field 'lodingView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PopBirthdayFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes a second unbind call throw instead of nulling the fields
            // again.
            this.target = null;
            target.month = null;
            target.day = null;
            target.year = null;
            target.tvBirthdayName = null;
            target.etBirthday = null;
            target.rlBirthday = null;
            target.tvErrorInfo = null;
            target.lodingView = null;
        }
    }
}
