/*
 * Reuses the RegisterActivity form to complete a profile. Submitting sends a profile update, a
 * ProfileEvent with result 0 closes the screen, and the back key is ignored. onCreate relabels the
 * button as confirm, shows the title and hides the rule row.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.view.View;

import com.brarano.app.logic.videogame.UserProfileManager;
import com.vikko.im.R;

import org.greenrobot.eventbus.Subscribe;

/**
 * 完善个人资料
 */
public class PerfectInfoActivity extends RegisterActivity {



    /**
     * Sends only the nickname, avatar url, gender and age group; the country code, phone number
     * and password are ignored here.
     */
    @Override
    protected void doRegister(String countryCode, String phoneNumber,
                              String nickName, String password, String avatarUrl,
                              String gender, String ageGroup) {


        UserProfileManager.getSingleton().updateProfile(
                nickName, avatarUrl, gender, ageGroup);
    }

    @Override
    public void onBackPressed() {

    }

    @Subscribe
    public void onVGUserInfoMgrEvent(UserProfileManager.ProfileEvent event) {
        if (null == event) {
            return;
        }
        // A non-zero result keeps the form open so it can be submitted again.
        if (0 == event.getResult()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buttonOK.setText(R.string.confirm);
        tvTitle.setVisibility(View.VISIBLE);
        llRule.setVisibility(View.GONE);
    }
}
