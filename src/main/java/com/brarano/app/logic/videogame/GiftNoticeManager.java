package com.brarano.app.logic.videogame;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarano.app.core.MeowApp;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.util.DisplayUtil;
import com.brarano.app.util.StringUtils;

/**
 * Shows a short banner when a gift message arrives: the sender's avatar, the text and the gift's
 * image.
 */
public class GiftNoticeManager {

    private static GiftNoticeManager instance = new GiftNoticeManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private GiftNoticeManager() {
    }

    public static GiftNoticeManager getInstance() {
        return instance;
    }

    public void showNotice(final String avatarUrl, final String text, final String giftUrl) {
        if (StringUtils.isEmpty(text) && StringUtils.isEmpty(giftUrl)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Context context = MeowApp.getAppContext();
                int size = DisplayUtil.dp2px(36);
                int pad = DisplayUtil.dp2px(8);

                LinearLayout banner = new LinearLayout(context);
                banner.setOrientation(LinearLayout.HORIZONTAL);
                banner.setGravity(Gravity.CENTER_VERTICAL);
                banner.setPadding(pad, pad, pad, pad);
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(0xCC000000);
                bg.setCornerRadius(size);
                banner.setBackground(bg);

                ImageView avatar = new ImageView(context);
                banner.addView(avatar, new LinearLayout.LayoutParams(size, size));
                ImageLoader.getInstance().loadAvatar(avatar, avatarUrl);

                TextView label = new TextView(context);
                label.setTextColor(Color.WHITE);
                label.setPadding(pad, 0, pad, 0);
                label.setText(text);
                banner.addView(label);

                if (!StringUtils.isEmpty(giftUrl)) {
                    ImageView gift = new ImageView(context);
                    banner.addView(gift, new LinearLayout.LayoutParams(size, size));
                    ImageLoader.getInstance().loadImage(gift, giftUrl);
                }

                Toast toast = new Toast(context);
                toast.setView(banner);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, DisplayUtil.dp2px(80));
                toast.show();
            }
        });
    }
}
