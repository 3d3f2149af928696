/*
 * Binds an AnchorProfile to a user row: round avatar, nickname, a call count, an age label with a
 * gender icon and, once a session is ready, the country flag. Gender picks the icon, decides
 * whether the call count shows, and decides what a tap on the row opens. The chat icon opens a
 * chat whatever the gender.
 */
package com.brarano.app.ui.adapter.find;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.util.AppPrefs;
import com.vikko.im.R;

public class FindUserHolder extends FindHolder {
    // 圆形头像
    CCCircleImageView ivHeader;
    // 昵称
    TextView tvName;
    /**
     * Shows the showPlay count and is made visible only for gender 1 with a count above zero.
     */
    TextView tvCall;
    // 跳转聊天
    ImageView ivChat;
    // 年龄
    TextView tvAge;
    // 国籍
    ImageView ivFlag;

    public FindUserHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(final AnchorProfile item, int position) {
        String nickName = "";
        String headUrl = null;
        int ageValue = 0;
        int countryFlag = 0;
        int showPlay = 0;
        int gender = 0;
        String uId = null;
        Context context = itemView.getContext();
        if (item != null) {
            nickName = item.getNickName();
            headUrl = item.getHeadImg();
            ageValue = item.getAge();
            countryFlag = item.getCountryFlagId();
            showPlay = item.getShowPlay();
            gender = item.getGender();
            uId = item.getUId();
        }

        tvName.setText(nickName);
        ImageLoader.getInstance().loadAvatar(ivHeader, headUrl);
        // The empty string makes this a String; setText with a bare int would be read as a string
        // resource id.
        tvCall.setText(showPlay + "");

        // 登录后才显示国籍
        if (AppPrefs.isSessionReady()) {
            // Checked only after login; a flag id of 0 or below hides the flag.
            if (countryFlag > 0){
                ivFlag.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadIntoView2(ivFlag,null,countryFlag);
            } else {
                ivFlag.setVisibility(View.GONE);
            }
        }
        tvAge.setVisibility(View.VISIBLE);
        // With a null item the label shows "0".
        tvAge.setText(ageValue + "");

        // Gender 0 hides the call count and uses the woman icon, and gender 1 uses the man icon;
        // any other value leaves count, icon and background as the last bind set them.
        if (gender == 0) {
            tvCall.setVisibility(View.GONE);
            Drawable woman = ContextCompat.getDrawable(context, R.drawable.icon_profile_woman);
            woman.setBounds(0, 0, woman.getIntrinsicWidth(), woman.getIntrinsicHeight()); //必须设置图片大小，否则不显示
            tvAge.setCompoundDrawables(woman, null, null, null);
            tvAge.setBackgroundResource(R.drawable.bg_gender_age);
        } else if (gender == 1) {
            if (showPlay > 0) {
                tvCall.setVisibility(View.VISIBLE);
            } else {
                tvCall.setVisibility(View.GONE);
            }
            Drawable man = ContextCompat.getDrawable(context, R.drawable.icon_profile_man);
            man.setBounds(0, 0, man.getIntrinsicWidth(), man.getIntrinsicHeight());//必须设置图片大小，否则不显示
            tvAge.setCompoundDrawables(man, null, null, null);
            tvAge.setBackgroundResource(R.drawable.bg_gender_age);
        }

        final String clickUId = uId;
        final int clickGender = gender;
        // Row taps need a non-empty uid and then open a chat for gender 1 and a user call screen
        // for any other gender.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(clickUId)) {
                    if (clickGender == 1) {
                        PageRouter.openChat(clickUId);
                    } else {
                        PageRouter.openCallChatForUser(clickUId);
                    }
                }
            }
        });

        // Opens a chat whenever the uid is set, whatever the gender.
        ivChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(clickUId)) {
                    PageRouter.openChat(clickUId);
                }
            }
        });
    }

}
