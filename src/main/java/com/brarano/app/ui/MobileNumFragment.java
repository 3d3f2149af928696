/*
 * Collects a phone number for the signup or password-reset flow, chosen by the "from" argument,
 * and passes it with the selected country code to AccountManager.submitFeedback. The continue
 * button is enabled only while the typed text is valid. Pressing continue either submits the
 * number or, if a countdown from an earlier request is still running for the same number, skips
 * the request and moves on. Success, through a type 7 ResultEvent or that shortcut, hands the
 * number to the host activity and posts a NumberModel with the page position. Back posts a
 * CountHolder instead.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.text.Editable;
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

import com.brarano.app.data.AccountManager;
import com.brarano.app.data.analytics.AnalyticsManager;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.event.CountHolder;
import com.brarano.app.ui.event.NumberModel;
import com.vikko.im.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MobileNumFragment extends BaseFragment {
    private String phoneNumber;
    private String previousPhone;
    /**
     * Sent with the number until updateCountryCode replaces it, and the ccCode label changes only
     * there.
     */
    private String countryCode = "86";
    Button btnContinue;
    ImageButton btnBack;
    EditText etPhoneNumber;
    TextView ccCode;
    TextView tvErrorInfo;
    RelativeLayout lodingView;
    TextView tvTitlePhoneNumber;
    TextView loginText;
    /**
     * Seconds reported by the latest CountdownEvent. A value above zero lets continue skip a
     * repeat request.
     */
    int countdown = 0;

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    public static MobileNumFragment newInstance(String from, int position) {
        MobileNumFragment fragment = new MobileNumFragment();

        Bundle args = new Bundle();
        args.putString("from", from);
        args.putInt("position", position);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The host activity is cast according to the flow: "signup" expects a SignUpActivity and
     * "find_pwd" a FindPasswordActivity, so any other host with those values fails with
     * ClassCastException.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cc_code:
                PageRouter.openCountryCode();
                break;
            case R.id.btn_continue:
                 // previousPhone keeps the text from the previous continue press, so the check
                 // below can tell a repeat of the same number from a new one.
                 previousPhone = phoneNumber;
                phoneNumber = etPhoneNumber.getText().toString();
                if ((countdown >0 && phoneNumber.equals(previousPhone))){
                    NumberModel numberModel = new NumberModel();
                    numberModel.number = getArguments().getInt("position");
                    if ("signup".equals(getArguments().getString("from")) ){
                        AnalyticsManager.getInstance().trackEvent(getHostActivity(), "注册手机号设置确认");
                        ((SignUpActivity) getHostActivity()).setPhoneNumber(etPhoneNumber.getText().toString());
                    }else if ("find_pwd".equals(getArguments().getString("from"))){
                        ((FindPasswordActivity) getHostActivity()).setSavedPhone(etPhoneNumber.getText().toString());
                    }
                    EventBus.getDefault().post(numberModel);
                    return;
                }

                // The whole string must be 7 to 20 digits. "1234567" passes, while "123456" fails,
                // and so does any text containing a plus sign or a space.
                if (!(phoneNumber.matches("[0-9]{7,20}+"))){
                    tvErrorInfo.setText(getResources().getString(R.string.something_wrong));
                    return;
                }

                tvErrorInfo.setText("");

                // Signup keeps REASON_NONE and find_pwd sends REASON_RESET. Any other from value
                // also sends REASON_NONE.
                String reason = AccountManager.REASON_NONE;

                if ("signup".equals(getArguments().getString("from"))) {
                    reason = AccountManager.REASON_NONE;
                } else if ("find_pwd".equals(getArguments().getString("from"))){
                    reason=AccountManager.REASON_RESET;
                }
                // The loading view stays up until onLogicCallBack hides it on the next
                // ResultEvent.
                lodingView.setVisibility(View.VISIBLE);
                AccountManager.getInstance().submitFeedback(
                        countryCode, etPhoneNumber.getText().toString(),reason);
                break;
            case R.id.btn_back:
                // Back posts the page position as a CountHolder rather than a NumberModel.
                CountHolder model = new CountHolder();
                model.count = getArguments().getInt("position");
                EventBus.getDefault().post(model);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup_mobile_num, container, false);
        ButterKnife.bind(this, view);

        // Continue starts disabled, and the watcher below enables it only once the text is a valid
        // number.
        lodingView.setVisibility(View.GONE);
        btnContinue.setEnabled(false);
        etPhoneNumber.requestFocus();

        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!(etPhoneNumber.getText().toString().matches("[0-9]{7,20}+"))){
                    tvErrorInfo.setText(getResources().getString(R.string.something_wrong));
                    btnContinue.setEnabled(false);
                    return;
                } else {
                    btnContinue.setEnabled(true);
                }
                tvErrorInfo.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }

    @Subscribe
    public void onLogicCallBack(AccountManager.ResultEvent event){
        // Hidden for every ResultEvent, though only type 7 is acted on here.
        lodingView.setVisibility(View.GONE);
        switch (event.getType()){
            case 7:
                // Result 0 counts as success and advances the same way the countdown shortcut
                // does, except that no analytics event is tracked. Any other result shows the
                // event's info.
                if (event.getResult() == 0){
                    NumberModel numberModel = new NumberModel();
                    numberModel.number = getArguments().getInt("position");
                    if ("signup".equals(getArguments().getString("from")) ){
                        ((SignUpActivity) getHostActivity()).setPhoneNumber(etPhoneNumber.getText().toString());
                    }else if ("find_pwd".equals(getArguments().getString("from"))){
                        ((FindPasswordActivity) getHostActivity()).setSavedPhone(etPhoneNumber.getText().toString());
                    }
                    EventBus.getDefault().post(numberModel);
                } else {
                    tvErrorInfo.setText(event.info);
                    tvErrorInfo.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Subscribe
    public void onRecvTick(AccountManager.CountdownEvent event){
        countdown = event.getSeconds();
    }

    /**
     * Stores the code for the next submit and shows the name followed by " +" and the code.
     */
    public void updateCountryCode(String countryCode, String name) {
        this.countryCode =countryCode;
        ccCode.setText(name + " +" + countryCode);
    }
}
