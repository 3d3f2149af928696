/*
 * Shows the nickname step of the sign-up flow hosted by SignUpActivity, where the user types a
 * name whose length is checked on every change. A valid name enables the continue button. Tapping
 * continue logs an analytics event, hands the name to the host activity and posts a NumberModel on
 * the default EventBus that carries this fragment's position argument. The back button instead
 * posts a CountHolder with the same position, so subscribers on the bus decide which step comes
 * next. ButterKnife binds the views in onCreateView, so they can be used only after that call.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarano.app.data.analytics.AnalyticsManager;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.event.CountHolder;
import com.brarano.app.ui.event.NumberModel;
import com.vikko.im.R;
import org.greenrobot.eventbus.EventBus;

public class NickNameFragment extends BaseFragment {

    /**
     * Package-private because NickNameFragment_ViewBinding assigns these fields directly.
     */
    ImageButton btnBack;
    EditText etUsername;
    TextView tvErrorInfo;
    Button btnContinue;
    RelativeLayout lodingView;
    TextView tvTitleName;

    /**
     * The index is stored under "position", and both branches of onClick read it back, so the
     * fragment has to be created through this method.
     */
    public static NickNameFragment newInstance(int index) {
        NickNameFragment fragment = new NickNameFragment();
        Bundle args = new Bundle();
        args.putInt("position", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isEventBusEnabled() {
        // The fragment only posts to the bus and declares no @Subscribe methods, and it reports
        // false here.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_signup_nick_name, container, false);
        ButterKnife.bind(this, view);

        // The loading overlay starts hidden; nothing else in this class shows it.
        lodingView.setVisibility(View.GONE);
        tvTitleName.setText(R.string.name);

        etUsername.requestFocus();
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Names of 4 to 15 characters are accepted. For example, "abc" (3) shows the error
                // and disables continue, while "abcd" (4) clears the error and enables it. Length
                // is counted in UTF-16 chars, and an empty field fails the same way as a short
                // one.
                String strName = etUsername.getText().toString();
                if (TextUtils.isEmpty(strName) || strName.length()<4 || strName.length()>15) {
                    tvErrorInfo.setText(getResources().getString(R.string.nickname_not_right));
                    btnContinue.setEnabled(false);
                } else {
                    btnContinue.setEnabled(true);
                    tvErrorInfo.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return view;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back: {
                CountHolder backModel = new CountHolder();
                // Back reports this step's own position and leaves the navigation decision to the
                // subscriber.
                backModel.count = getArguments().getInt("position");
                EventBus.getDefault().post(backModel);
            }
            break;
            case R.id.btn_continue: {
                AnalyticsManager.getInstance().logEvent(getHostActivity(), "注册昵称设置确认");
                NumberModel numberModel = new NumberModel();
                numberModel.number = getArguments().getInt("position");
                ((SignUpActivity)getHostActivity()).setNickName(etUsername.getText().toString());
                EventBus.getDefault().post(numberModel);
            }
            break;
        }
    }
}
