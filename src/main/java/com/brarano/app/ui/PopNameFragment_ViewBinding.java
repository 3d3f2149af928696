/*
 * Binds the nickname popup's username field, error text and loading overlay onto a PopNameFragment
 * and clears them in unbind; each lookup throws if its id is missing or the view has another type.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class PopNameFragment_ViewBinding implements Unbinder {


    private PopNameFragment target;

    public PopNameFragment_ViewBinding(PopNameFragment target,View sources) {
        this.target =target;
        target.etUsername = Utils.findRequiredViewAsType(sources,R.id.et_username,"field 'etUsername'", EditText.class);
        target.tvErrorInfo = Utils.findRequiredViewAsType(sources, R.id.tv_error_info,"field 'tvErrorInfo'",TextView.class);
        target.lodingView = Utils.findRequiredViewAsType(sources,R.id.loding_view,"field 'lodingView'",RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PopNameFragment target = this.target;
        // A repeated unbind throws because the first call nulls target before clearing the fields.
        if (target ==null){
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.etUsername = null;
        target.tvErrorInfo = null;
        target.lodingView = null;
    }
}
