package com.brarano.app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.event.CountHolder;
import com.brarano.app.ui.event.NumberModel;
import com.brarano.app.ui.widget.KeyboardLayout;
import com.vikko.im.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Sign-up step: choose a password and type it again. Continue hands the password to
 * {@link SignUpActivity} and posts the step's {@link NumberModel}; back posts its
 * {@link CountHolder}.
 */
public class SetPasswordFragment extends BaseFragment {

    private static final int MIN_LENGTH = 6;
    private static final int MAX_LENGTH = 16;

    ImageButton btnBack;
    TextView tvErrorInfo;
    Button btnContinue;
    TextView loginText;
    TextView tvTitleOldPwd;
    EditText etOldPwd;
    TextView passwordOldStatus;
    RelativeLayout rlOldPwd;
    TextView tvTitleNewPwd;
    EditText etNewPwd;
    TextView passwordNewStatus;
    RelativeLayout rlNewPwd;
    RelativeLayout lodingView;
    ScrollView scrollView;
    KeyboardLayout keyboardLayout;

    public static SetPasswordFragment newInstance(String from, int position) {
        SetPasswordFragment fragment = new SetPasswordFragment();
        Bundle args = new Bundle();
        args.putString("from", from);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_signup_password, container, false);
        ButterKnife.bind(this, root);
        lodingView.setVisibility(View.GONE);
        tvErrorInfo.setVisibility(View.GONE);
        keyboardLayout.setOnkbdStateListener(new KeyboardLayout.KeyboardStateListener() {
            @Override
            public void onStateChanged(int state, int height) {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }

            @Override
            public void onHeightChanged(int height) {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
        return root;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back: {
                CountHolder holder = new CountHolder();
                holder.count = getArguments().getInt("position");
                EventBus.getDefault().post(holder);
                break;
            }
            case R.id.password_old_status:
                toggleVisible(etOldPwd);
                break;
            case R.id.password_new_status:
                toggleVisible(etNewPwd);
                break;
            case R.id.btn_continue:
                submit();
                break;
            default:
                break;
        }
    }

    private void toggleVisible(EditText editText) {
        boolean hidden = editText.getTransformationMethod() instanceof PasswordTransformationMethod;
        editText.setTransformationMethod(hidden ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        editText.setSelection(editText.getText().length());
    }

    private void submit() {
        String password = etOldPwd.getText().toString();
        String again = etNewPwd.getText().toString();
        if (TextUtils.isEmpty(password) || password.length() < MIN_LENGTH || password.length() > MAX_LENGTH) {
            showError(getString(R.string.password_tips));
            return;
        }
        if (!password.equals(again)) {
            showError(getString(R.string.ui_password_mismatch));
            return;
        }
        tvErrorInfo.setVisibility(View.GONE);
        if (getHostActivity() instanceof SignUpActivity) {
            ((SignUpActivity) getHostActivity()).setPassword(password);
        }
        NumberModel numberModel = new NumberModel();
        numberModel.number = getArguments().getInt("position");
        EventBus.getDefault().post(numberModel);
    }

    private void showError(String text) {
        tvErrorInfo.setText(text);
        tvErrorInfo.setVisibility(View.VISIBLE);
    }
}
