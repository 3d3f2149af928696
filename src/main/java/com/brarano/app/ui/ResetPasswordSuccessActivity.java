/*
 * Shows the password-reset success screen; its onClick opens login, and it does not register for
 * event-bus events.
 */
package com.brarano.app.ui;

import android.widget.Button;

import com.brarano.app.ui.base.BaseActivity;
import com.vikko.im.R;

public class ResetPasswordSuccessActivity extends BaseActivity {

    Button button;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password_success;
    }

    public void onClick() {
        Navigator.openLogin();
    }

    @Override
    protected boolean registerEventBus() {
        return false;
    }
}
