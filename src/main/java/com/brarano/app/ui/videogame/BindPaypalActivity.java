/*
 * Screen where the user types an account twice; when the two entries match and are not blank, it
 * closes and broadcasts the account as a PaypalBindEvent over EventBus.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.widget.EditText;

import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils;
import com.vikko.im.R;

import org.greenrobot.eventbus.EventBus;

public class BindPaypalActivity extends BaseActivity {

    EditText etPaypal;

    EditText etPaypal1;

    void onIvCloseClick() {
        finish();
    }

    /**
     * Rejects blank or mismatched entries with a toast and stays open; for example "a" and "a "
     * are rejected, because equals compares the untrimmed text.
     */
    void onBtnOkClick() {
        String oneValue = etPaypal.getText().toString();
        String twoValue = etPaypal1.getText().toString();
        if (StringUtils.isBlank(oneValue) || StringUtils.isBlank(twoValue) || !oneValue.equals(twoValue)) {
            ToastUtils.showShortRes(R.string.bind_paypal_tip);
            return;
        }

        // The event is posted after finish(), so subscribers receive the account while this screen
        // is already closing.
        finish();
        EventBus.getDefault().post(new PaypalBindEvent(oneValue));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_paypal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Carries the confirmed account text to EventBus subscribers.
     */
    public static class PaypalBindEvent {
        private String account;

        public PaypalBindEvent(String account) {

            this.account = account;
        }

        public String getAccount() {
            return account;
        }
    }


}
