package com.brarano.app.ui.videogame;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.PopBirthdayFragment;
import com.brarano.app.ui.PopForgetPasswordFragment;
import com.brarano.app.ui.PopNameFragment;
import com.brarano.app.ui.PopUpdatePasswordFragment;
import com.brarano.app.ui.PopUpdatePhoneFragment;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.event.LevelCounts;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Edits one field of the own profile (page "modify_video_profile", extra "type"): "nickname",
 * "age" (birthday), "mobile_num" (bind a phone), "password" or "forget_password", each in its
 * Pop*Fragment. The fragment posts a {@link LevelCounts} when it is done or cancelled, which
 * closes the page; when nothing is left under it (sign-up flows), the main tabs open.
 */
public class VideoUserProfileModifyActivity extends BaseActivity {

    /** The field being edited; PageRouter reads it for the page title. */
    public String modifyType = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_profile;
    }

    @Override
    protected void getExtra() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getString("type") != null) {
            modifyType = bundle.getString("type");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment = createFragment(modifyType);
        if (fragment == null) {
            finish();
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.flModifyContent, fragment)
                .commit();
    }

    private static Fragment createFragment(String type) {
        Fragment fragment;
        int index;
        if ("nickname".equals(type)) {
            fragment = new PopNameFragment();
            index = LevelCounts.FIRST;
        } else if ("age".equals(type)) {
            fragment = new PopBirthdayFragment();
            index = LevelCounts.SECOND;
        } else if ("mobile_num".equals(type)) {
            fragment = new PopUpdatePhoneFragment();
            index = LevelCounts.THIRD;
        } else if ("password".equals(type)) {
            fragment = new PopUpdatePasswordFragment();
            index = LevelCounts.FOURTH;
        } else if ("forget_password".equals(type)) {
            fragment = new PopForgetPasswordFragment();
            index = LevelCounts.FOURTH + 1;
        } else {
            return null;
        }
        Bundle args = new Bundle();
        args.putInt("fragment_type", index);
        fragment.setArguments(args);
        return fragment;
    }

    /** A screen this page opened for its fragment (the phone form's country picker) answers it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.flModifyContent);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The edit fragment is done (saved or cancelled), or the change-password form asks for the
     * forget-password form (total THIRD), which then takes its place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditFinished(LevelCounts event) {
        if (event.total == LevelCounts.THIRD) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flModifyContent, createFragment("forget_password"))
                    .commit();
            return;
        }
        if (isTaskRoot() && !StringUtils.isEmpty(modifyType)) {
            PageRouter.getInstance().setCurrentActivity(this);
            PageRouter.openMainMatches();
        }
        finish();
    }
}
