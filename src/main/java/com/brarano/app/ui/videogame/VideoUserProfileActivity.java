package com.brarano.app.ui.videogame;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.FileUploader;
import com.brarano.app.data.MediaCache;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.dialog.DialogCallback2;
import com.brarano.app.ui.dialog.VideoGameDialogs;
import com.brarano.app.util.ListUtil;
import com.brarano.app.util.picker.MediaPicker;
import com.soundcloud.android.crop.Crop;
import com.vikko.im.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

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
    private String tempPhotoPath;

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
        int[] rows = {R.id.ivProfileEditBack, R.id.ivProfileEditAvatar, R.id.rlProfileEditNickname, R.id.rlProfileEditAge,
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
        } else if (id == R.id.ivProfileEditAvatar) {
            MediaPicker.openPicker(this, false, false, false);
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

    /**
     * As on the registration form: the picked photo (233) is cropped square, and the crop is
     * uploaded as the head image, which FileUploader then sets as the avatar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == MediaPicker.REQUEST_CODE && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (!ListUtil.isEmpty(photos)) {
                tempPhotoPath = MediaCache.getFilePath(21, "temp" + System.currentTimeMillis());
                Crop.of(Uri.parse("file://" + photos.get(0)), Uri.parse("file://" + tempPhotoPath)).asSquare().start(this);
            }
        } else if (requestCode == Crop.REQUEST_CROP) {
            FileUploader.getInstance().uploadHeadImage((byte) 1, tempPhotoPath);
        }
    }
}
