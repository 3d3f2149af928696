package com.brarano.app.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brarano.app.data.AccountManager;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.util.ToastUtils;
import com.vikko.im.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Login with account name and password (page "account_login"). A successful login (result type
 * 3, code 0) opens the main tabs; a failure shows the server's message.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText etAccount;
    private EditText etPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etAccount = (EditText) findViewById(R.id.etLoginAccount);
        etPassword = (EditText) findViewById(R.id.etLoginPassword);
        findViewById(R.id.ivLoginBack).setOnClickListener(this);
        findViewById(R.id.btnLogin).setOnClickListener(this);
        findViewById(R.id.tvLoginFindPassword).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivLoginBack) {
            finish();
        } else if (id == R.id.tvLoginFindPassword) {
            PageRouter.openFindPwdByEmail();
        } else if (id == R.id.btnLogin) {
            login();
        }
    }

    private void login() {
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            ToastUtils.showShortRes(R.string.ui_login_empty);
            return;
        }
        hideKeyboard(etPassword);
        showProcessDialog();
        AccountManager.getInstance().loginWithAccountPassword(account, password, true, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginResult(AccountManager.ResultEvent event) {
        if (event.getPosition() != 3) {
            return;
        }
        dismissProcessDialog();
        if (event.getIndex() == 0) {
            PageRouter.openMainMatches();
            finish();
        } else if (!TextUtils.isEmpty(event.getInfo())) {
            ToastUtils.showLong(event.getInfo());
        } else {
            ToastUtils.showShortRes(R.string.ui_login_failed);
        }
    }
}
