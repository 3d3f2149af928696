/*
 * Edits the user's nickname in a popup: the field is pre-filled from the current AnchorProfile, a
 * valid entry is sent through UserProfileManager, and the flow ends by posting a LevelCounts event
 * with the fragment's type argument. Cancel posts that event at once; save posts it only after a
 * profile event with code 20 and status 0.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.event.LevelCounts;
import com.brarano.app.util.KeyboardUtils;
import com.brarano.app.util.NameValidator;
import com.vikko.im.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PopNameFragment extends PopEditBaseFragment {
    EditText etUsername;
    TextView tvErrorInfo;
    RelativeLayout lodingView;




    @Override
    protected void onCancel(View backView) {
        KeyboardUtils.hideKeyboard(etUsername,getHostContext());
        LevelCounts pushEvent = new LevelCounts();
        pushEvent.index2 =getArguments().getInt(fragmentTypeKey);
        EventBus.getDefault().post(pushEvent);
    }

    @Override
    protected void onSave(View rightView) {
        String name = etUsername.getText().toString();
        // A name is accepted only with 4 to 15 characters and NameValidator approval: abc fails on
        // length, abcd goes on to the validator.
        if (TextUtils.isEmpty(name) || name.length() < 4 || name.length() > 15 || !NameValidator.isValid((CharSequence) name) ){
            tvErrorInfo.setText(getResources().getString(R.string.nickname_not_right));
        }else {
            // A valid name is sent; the popup closes when the code-20 success event arrives.
            tvErrorInfo.setText("");
            KeyboardUtils.hideKeyboard(etUsername,getHostContext());
            lodingView.setVisibility(View.VISIBLE);
            UserProfileManager.getSingleton().updateNickName(name);
        }
    }


    /**
     * Returns true because onLogicCallBack needs EventBus delivery of profile events.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = super.onCreateView(inflater, container, savedInstanceState);
        // This popup's form is inflated into the base frame's contentLayout before binding, so the
        // binder finds etUsername under ret.
        View contentView = inflater.inflate(R.layout.fragment_pop_name, null);
        contentLayout.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this, ret);
        lodingView.setVisibility(View.GONE);
        etUsername.requestFocus();;
        // The listener does nothing on any callback; checking happens only in onSave.
        etUsername.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Without a current profile the field is left empty.
        AnchorProfile profile = UserProfileManager.getSingleton().getCurrentProfile();
        if (profile!=null){
            etUsername.setText(profile.getNickname());
        }
        return ret;
    }


    @Subscribe
    public void onLogicCallBack(UserProfileManager.ProfileEvent event) {
        // The overlay is hidden for every profile event; a failed code-20 update leaves the popup
        // open with no error text set.
        lodingView.setVisibility(View.GONE);
        if (event.getCode()== 20){
            if (event.getStatus()==0){
                LevelCounts pushEvent = new LevelCounts();
                pushEvent.index2 =getArguments().getInt(fragmentTypeKey);
                EventBus.getDefault().post(pushEvent);
            }
        }
    }
}
