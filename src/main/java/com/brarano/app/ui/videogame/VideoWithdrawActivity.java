package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.net.message.DiamondInfoRequest;
import com.brarano.app.net.message.WithdrawAccount;
import com.brarano.app.network.RequestManager;
import com.brarano.app.protocol.BaseResponse;
import com.brarano.app.thread2.BaseHandler;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.util.ToastUtils;
import com.vikko.im.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Withdraws diamonds to a PayPal account (page "diamond_account"): shows the balance, takes the
 * account (typed, or from the PayPal binding page) and the amount, and sends the exchange request
 * (command 122).
 */
public class VideoWithdrawActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvBalance;
    private EditText etAccount;
    private EditText etAmount;
    private WithdrawHandler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvBalance = (TextView) findViewById(R.id.tvWithdrawBalance);
        etAccount = (EditText) findViewById(R.id.etWithdrawAccount);
        etAmount = (EditText) findViewById(R.id.etWithdrawAmount);
        findViewById(R.id.ivWithdrawBack).setOnClickListener(this);
        findViewById(R.id.tvWithdrawBindPaypal).setOnClickListener(this);
        findViewById(R.id.btnWithdraw).setOnClickListener(this);
        handler = new WithdrawHandler(this);
        bindBalance();
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.activity = null;
        }
        super.onDestroy();
    }

    private int getBalance() {
        AnchorProfile profile = UserProfileManager.getSingleton().getCurrentProfile();
        return profile != null ? profile.getDiamond() : 0;
    }

    private void bindBalance() {
        tvBalance.setText(String.valueOf(getBalance()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivWithdrawBack) {
            finish();
        } else if (id == R.id.tvWithdrawBindPaypal) {
            PageRouter.openPageById("bind_paypal");
        } else if (id == R.id.btnWithdraw) {
            submit();
        }
    }

    /** The account entered on the PayPal binding page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaypalBound(BindPaypalActivity.PaypalBindEvent event) {
        etAccount.setText(event.getAccount());
    }

    private void submit() {
        String account = etAccount.getText().toString().trim();
        int amount;
        try {
            amount = Integer.parseInt(etAmount.getText().toString().trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShortRes(R.string.ui_withdraw_no_account);
            return;
        }
        if (amount <= 0 || amount > getBalance()) {
            ToastUtils.showShortRes(R.string.ui_withdraw_bad_amount);
            return;
        }
        WithdrawAccount info = new WithdrawAccount(WithdrawAccount.TYPE_PAYPAL);
        info.setPaypalAccount(account);
        info.setDiamond(String.valueOf(amount));
        showProcessDialog();
        RequestManager.getInstance().request(new DiamondInfoRequest(info), handler);
    }

    private void onWithdrawResult(int result, BaseResponse resp) {
        dismissProcessDialog();
        if (result == 0) {
            ToastUtils.showShortRes(R.string.ui_withdraw_done);
            etAmount.setText("");
            UserProfileManager.getSingleton().refreshCurrentProfile();
        } else if (resp != null && !TextUtils.isEmpty(resp.getInfo())) {
            ToastUtils.showLong(resp.getInfo());
        } else {
            ToastUtils.showShortRes(R.string.ui_withdraw_failed);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileChanged(UserProfileManager.ProfileEvent event) {
        bindBalance();
    }

    /** Receives the exchange reply; it forgets the page once that is closed. */
    private static class WithdrawHandler extends BaseHandler {
        VideoWithdrawActivity activity;

        WithdrawHandler(VideoWithdrawActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAsynThread(Message msg) {
            sendToMainThread(msg);
        }

        @Override
        public void onMainThread(Message msg) {
            if (activity == null || msg.getData() == null) {
                return;
            }
            Object resp = msg.getData().getSerializable("resp");
            activity.onWithdrawResult(msg.getData().getInt("result"), resp instanceof BaseResponse ? (BaseResponse) resp : null);
        }
    }
}
