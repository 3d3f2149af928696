/*
 * Collects a user name during sign-up, checks it as the user types, and then asks AccountManager
 * whether the name is free. Each edit runs the text watcher, which sets the error line, the terms
 * block and the continue button. A continue click shows the loading view and starts the check. The
 * answer arrives later as an EventBus ResultEvent in onLogicCallBack. The "position" argument from
 * newInstance is carried in the CountHolder posted on back and in the NumberModel posted on
 * success.
 */
package com.brarano.app.ui;

import android.content.Intent;
import android.net.Uri;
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarano.app.data.AccountManager;
import com.brarano.app.data.analytics.AnalyticsManager;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.event.CountHolder;
import com.brarano.app.ui.event.NumberModel;
import com.brarano.app.ui.widget.KeyboardLayout;
import com.brarano.app.util.NameValidator;
import com.vikko.im.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserNameFragment extends BaseFragment {

    ImageButton btnBack;
    EditText etUsername;
    TextView tvErrorInfo;
    Button btnContinue;
    TextView tvTitleName;
    /**
     * Loading overlay: shown when the availability check starts and hidden again by every
     * ResultEvent this fragment receives.
     */
    RelativeLayout lodingView;
    RelativeLayout termsView;
    TextView terms;
    TextView privacy;
    ScrollView scrollView;
    KeyboardLayout keyboardLayout;

    /**
     * onClick and onLogicCallBack read "position" through getArguments, so the fragment must be
     * built here; without arguments getArguments returns null and those reads would throw.
     */
    public static UserNameFragment newInstance(int index) {
        UserNameFragment fragment = new UserNameFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_signup_user_name, container, false);
        // Fills the view fields and wires the click listeners, so it has to run before any field
        // below is touched.
        ButterKnife.bind(this, root);
        // Starting state: no spinner, and the terms block is shown in place of an error.
        lodingView.setVisibility(View.GONE);
        termsView.setVisibility(View.VISIBLE);

        tvTitleName.setText(R.string.username);
        btnContinue.setText(R.string.signup_and_accecpt);

        initTouchEvent();
        return root;
    }

    private void initTouchEvent() {
        // The button starts disabled, and only the valid-name branch of the watcher enables it.
        btnContinue.setEnabled(false);
        etUsername.requestFocus();
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String nickname = etUsername.getText().toString();
                // Clearing the field hides the error and disables the button until a valid name
                // is entered again.
                if (TextUtils.isEmpty(nickname)) {
                    tvErrorInfo.setVisibility(View.GONE);
                    termsView.setVisibility(View.VISIBLE);
                    btnContinue.setEnabled(false);
                } else if (nickname.length() < 4 || nickname.length() > 15 || !NameValidator.isValidName(nickname)) {
                    // A name fails if it is shorter than 4 or longer than 15 characters, or if
                    // NameValidator rejects it. For example "abc" (3 characters) fails here, while
                    // "abcd" passes the length test and is then checked by the validator. The
                    // terms block is hidden while the error shows.
                    termsView.setVisibility(View.GONE);
                    tvErrorInfo.setVisibility(View.VISIBLE);
                    tvErrorInfo.setText(getResources().getString(R.string.nickname_not_right));
                    btnContinue.setEnabled(false);
                } else {
                    // Only this branch enables continue, so a click always submits a name that
                    // passed the local checks.
                    tvErrorInfo.setVisibility(View.GONE);
                    termsView.setVisibility(View.VISIBLE);
                    btnContinue.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Every keyboard state or height change scrolls to the bottom of the form, keeping the
        // lower fields and the button in view.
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
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Back does not pop the fragment itself. It posts this fragment's position for
                // whoever listens on the bus.
                CountHolder holder = new CountHolder();
                holder.count = getArguments().getInt("position");
                EventBus.getDefault().post(holder);
                break;
            case R.id.btn_continue:
                AnalyticsManager.getInstance().logEvent(getHostContext(), "注册用户名设置确认");

                // Hides the error and the terms block while the request is pending. The answer is
                // expected as an AccountManager.ResultEvent in onLogicCallBack.
                lodingView.setVisibility(View.VISIBLE);
                tvErrorInfo.setVisibility(View.GONE);
                termsView.setVisibility(View.GONE);
                AccountManager.getInstance().checkUsernameAvailable(etUsername.getText().toString());
                break;
            case R.id.privacy:
                // Privacy and terms links open in whatever app handles ACTION_VIEW for the URL.
                Intent privacy = new Intent();
                privacy.setAction(Intent.ACTION_VIEW);
                Uri privacyurl = Uri.parse("https://www.app.example/Privacy.html");
                privacy.setData(privacyurl);
                startActivity(privacy);
                break;
            case R.id.terms:
                Intent terms = new Intent();
                terms.setAction(Intent.ACTION_VIEW);
                Uri termsurl = Uri.parse("https://www.app.example/Term.html");
                terms.setData(termsurl);
                startActivity(terms);
                break;
        }
    }

    @Subscribe
    public void onLogicCallBack(AccountManager.ResultEvent distResultEvent){
        // The spinner is cleared for any ResultEvent, even types this method then ignores.
        lodingView.setVisibility(View.GONE);
        // Only type 11 is handled here. Within it, result code 0 counts as success and anything
        // else shows the event's info text.
        if(distResultEvent.getType() == 11){
            if(distResultEvent.getResultCode() == 0){
                NumberModel numberModel = new NumberModel();
                numberModel.number = getArguments().getInt("position");
                ((SignUpActivity)getHostContext()).setUserName(etUsername.getText().toString());
                EventBus.getDefault().post(numberModel);
                tvErrorInfo.setText("");
            }else{
                // The terms block stays hidden from the continue click, so the server's message
                // takes its place.
                tvErrorInfo.setText(distResultEvent.info);
                tvErrorInfo.setVisibility(View.VISIBLE);
            }
        }
    }
}
