package com.brarano.app.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarano.app.image.ImageLoader;
import com.vikko.im.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Strip that shows a received gift: the sender's avatar, the gift image and "xN" for the combo
 * count. It slides in from the left, stays a moment and fades out.
 */
public class GiftAnimLayout extends LinearLayout {

    private static final long SHOW_MILLIS = 2500;

    private final CircleImageView avatarView;
    private final ImageView giftView;
    private final TextView comboView;
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
                @Override
                public void run() {
                    setVisibility(GONE);
                }
            }).start();
        }
    };

    public GiftAnimLayout(Context context) {
        this(context, null);
    }

    public GiftAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = dp(40);
        avatarView = new CircleImageView(context);
        addView(avatarView, new LayoutParams(size, size));
        giftView = new ImageView(context);
        LayoutParams giftParams = new LayoutParams(size, size);
        giftParams.leftMargin = dp(6);
        addView(giftView, giftParams);
        comboView = new TextView(context);
        comboView.setTextColor(Color.YELLOW);
        comboView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        LayoutParams comboParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        comboParams.leftMargin = dp(6);
        addView(comboView, comboParams);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Shows one gift. offset is the diamonds it was worth; it is not drawn here (the caller
     * shows it beside the balance).
     */
    public void showGift(String avatarUrl, String giftUrl, String combo, int offset) {
        removeCallbacks(hideRunnable);
        animate().cancel();
        avatarView.setImageResource(R.drawable.ic_default_avatar);
        ImageLoader.getInstance().loadImage(avatarView, avatarUrl);
        ImageLoader.getInstance().loadImage(giftView, giftUrl);
        comboView.setText("x" + combo);
        setVisibility(VISIBLE);
        setAlpha(1f);
        setTranslationX(-dp(200));
        animate().translationX(0).setDuration(300).start();
        postDelayed(hideRunnable, SHOW_MILLIS);
    }
}
