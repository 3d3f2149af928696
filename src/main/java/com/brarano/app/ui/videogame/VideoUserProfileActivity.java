package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.core.MeowApp;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.dialog.DialogCallback2;
import com.brarano.app.ui.dialog.VideoGameDialogs;
import com.vikko.im.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Own profile editor (page "profile_edit"): avatar, nickname, birthday, phone, password,
 * signature, tags and album. Each field opens its editor; the rows refresh when the profile
 * changes.
 */
public class VideoUserProfileActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivAvatar;
    private TextView tvNickname;
    private TextView tvAge;
    private TextView tvPhone;
    private TextView tvSignature;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivAvatar = (ImageView) findViewById(R.id.ivProfileEditAvatar);
        tvNickname = (TextView) findViewById(R.id.tvProfileEditNickname);
        tvAge = (TextView) findViewById(R.id.tvProfileEditAge);
        tvPhone = (TextView) findViewById(R.id.tvProfileEditPhone);
        tvSignature = (TextView) findViewById(R.id.tvProfileEditSignature);
        int[] rows = {R.id.ivProfileEditBack, R.id.rlProfileEditNickname, R.id.rlProfileEditAge,
                R.id.rlProfileEditPhone, R.id.rlProfileEditPassword, R.id.rlProfileEditSignature,
                R.id.rlProfileEditTags, R.id.rlProfileEditAlbum};
        for (int id : rows) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserProfileManager.getSingleton().refreshCurrentProfile();
        bindProfile();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileChanged(UserProfileManager.ProfileEvent event) {
        bindProfile();
    }

    private void bindProfile() {
        AnchorProfile profile = UserProfileManager.getSingleton().getCurrentProfile();
        if (profile == null) {
            return;
        }
        tvNickname.setText(profile.getNickName());
        tvAge.setText(profile.getBirthday());
        tvPhone.setText(profile.getPhoneNum());
        tvSignature.setText(profile.getSignature());
        ImageLoader.getInstance().loadImage(ivAvatar, profile.getHeadImg());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivProfileEditBack) {
            finish();
        } else if (id == R.id.rlProfileEditNickname) {
            PageRouter.openModifyVideoProfile("nickname");
        } else if (id == R.id.rlProfileEditAge) {
            PageRouter.openModifyVideoProfile("age");
        } else if (id == R.id.rlProfileEditPhone) {
            PageRouter.openModifyVideoProfile("mobile_num");
        } else if (id == R.id.rlProfileEditPassword) {
            PageRouter.openModifyVideoProfile("password");
        } else if (id == R.id.rlProfileEditSignature) {
            VideoGameDialogs.showVideoGameSignature(this, UserProfileManager.getSingleton().getCurrentProfile(), new DialogCallback2() {
                @Override
                public void onResult(int code, DialogResult result) {
                    UserProfileManager.getSingleton().updateSignature(result.get("input", String.class));
                }
            });
        } else if (id == R.id.rlProfileEditTags) {
            PageRouter.openPersonalTag();
        } else if (id == R.id.rlProfileEditAlbum) {
            PageRouter.openUserAlbum(MeowApp.getInstance().getLoginUid());
        }
    }
}
