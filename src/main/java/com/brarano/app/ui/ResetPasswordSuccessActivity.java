package com.brarano.app.ui;

import android.os.Bundle;
import android.widget.Button;

import butterknife.ButterKnife;

import com.brarano.app.ui.base.BaseActivity;
import com.vikko.im.R;

/**
 * Confirms a password reset and sends the user to login when tapped.
 */
public class ResetPasswordSuccessActivity extends BaseActivity {

    Button button;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_success);
        // The layout is set and bound once more here; the base class has done so from getLayoutId.
        ButterKnife.bind(this);
    }

    /**
     * Opens login without finishing this screen.
     */
    public void onClick() {
        Navigator.openLogin();
    }

    @Override
    protected boolean registerEventBus() {
        return false;
    }
}
