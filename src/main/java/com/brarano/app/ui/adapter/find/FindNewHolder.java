/*
 * Binds an AnchorProfile to a new-list tile with the same rules as the hot tile: signature hidden
 * when empty, age shown before login and flag after. This tile asks for a 240 by 320 image, holds
 * back less width, and loads the flag through loadIntoView2. Tapping the head image opens a chat
 * for gender 1 and a video call for any other gender.
 */
package com.brarano.app.ui.adapter.find;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.util.AppPrefs;
import com.brarano.app.util.DisplayUtil;
import com.brarano.app.util.StringUtils;

public class FindNewHolder extends FindHolder {

    // 头像
    ImageView ivHeader;
    // 用户昵称
    TextView tvUserName;
    // 用户签名
    TextView tvUserSignure;
    // 年龄
    TextView tvAge;
    // 国籍
    ImageView ivFlag;

    public FindNewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(AnchorProfile item, int position) {
        // Defaults for a null item leave an empty name, a hidden signature and no uid, so the head
        // click does nothing.
        String nickName = "";
        String headUrl = null;
        String signure = "";
        String uId = null;
        String ageBirthday = null;
        int countryFlag = 0;
        int gender = 0;
        if (item != null) {
            nickName = item.getNickName();
            headUrl = item.getHeadImg();
            signure = item.getSignature();
            uId = item.getUId();
            ageBirthday = item.getAgeAndBirthday();
            countryFlag = item.getCountryFlagId();
            gender = item.getGender();
        }

        if (StringUtils.isEmpty(signure)) {
            tvUserSignure.setVisibility(View.GONE);
        } else {
            // Visibility is set on both paths because a reused tile may still show the signature
            // from its previous bind.
            tvUserSignure.setText(signure);
            tvUserSignure.setVisibility(View.VISIBLE);
        }

        ivHeader.getLayoutParams().height = itemHeight;
        ImageLoader.getInstance().loadResized(ivHeader, headUrl, 240, 320);
        // Final copies let the anonymous listener capture values that were reassigned above.
        final String clickUId = uId;
        final int clickGender = gender;
        ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(clickUId)) {
                    // Unlike the hot tile, this call path passes 2 to openScanCallChat.
                    if (clickGender == 1) {
                        // 若是男生,调到单聊界面发消息
                        PageRouter.openChat(clickUId);
                    } else {
                        // 若是女生,直接拨打视频电话
                        PageRouter.openScanCallChat(clickUId, 2);
                    }
                }
            }
        });

        // 排版规则: 1--没有登录时，显示年龄，不显示国籍
        //          2--登录后，不显示年龄，显示国籍
        int nameMaxWidth = itemWidth;// 一行中名字的最大显示宽度
        if (AppPrefs.isSessionReady()) {
            // 已登录不显示年龄
            tvAge.setVisibility(View.GONE);
            // 国籍
            if (countryFlag <= 0) {
                ivFlag.setVisibility(View.GONE);
            } else {
                ivFlag.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadIntoView2(ivFlag,null,countryFlag);
                // 40 dp is held back for the flag; if dpToPx(40) returns 80 and itemWidth is 360,
                // the name keeps 280 pixels.
                nameMaxWidth -= DisplayUtil.dpToPx(40.0F);
            }
        } else {
            // 未登录不显示国籍
            ivFlag.setVisibility(View.GONE);
            // 年龄值
            if (StringUtils.isEmpty(ageBirthday)) {

                tvAge.setVisibility(View.GONE);
            } else {

                tvAge.setText(ageBirthday);
                tvAge.setVisibility(View.VISIBLE);
                // 80 dp is held back for the age label, compared with 90 dp in the hot tile.
                nameMaxWidth -= DisplayUtil.dpToPx(80.0F);
            }
        }
        tvUserName.setMaxWidth(nameMaxWidth);
        tvUserName.setText(nickName);
    }

}
