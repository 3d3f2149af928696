/*
 * Runs a looping gift-button animation in which the gift image swings while a DivergeView emits
 * heart bitmaps. The button is the DivergeView's provider and hands it one of three heart bitmaps
 * by index. Each loop pairs the swing with a 2 second ticker (started after 600 ms) that adds one
 * randomly chosen heart per frame. The set restarts from its end listener after 500 ms while the
 * field is set. stopAnimation ends a running set and stops the DivergeView, and clicks are routed
 * to the background view.
 */
package com.brarano.app.ui.video.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brarano.app.util.AnimatorHelper;
import com.brarano.app.util.ResourceUtils;
import com.vikko.im.R;

import java.util.ArrayList;

public class GiftNewAnimButton extends RelativeLayout implements DivergeView.DivergeProvider
{
    private AnimatorSet animSet;

    private ImageView giftView;

    private DivergeView divergeView;

    private ArrayList<Bitmap> bitmaps;

    private View bgView;

    public GiftNewAnimButton(Context context)
    {
        super(context);
        initView(context);
    }

    @Override
    public void setOnClickListener(OnClickListener l)
    {
        // Clicks go to the background view only; the listener is not passed to the layout itself
        // and is dropped if bgView is null.
        if (null != bgView)
            bgView.setOnClickListener(l);
    }

    private void initView(Context context)
    {
        View currentView = LayoutInflater.from(context).inflate(R.layout.button_gift_new_anim, this);

        this.divergeView = currentView.findViewById(R.id.dvView);
        this.bgView = currentView.findViewById(R.id.vGiftBg);
        this.giftView = currentView.findViewById(R.id.ivGift);

        // Three heart bitmaps, indexed 0 to 2; getBitmap serves them to the DivergeView by that
        // index.
        if (null == bitmaps)
        {
            bitmaps = new ArrayList<>(3);
            bitmaps.add(ResourceUtils.getBitmap(R.drawable.heart_1));
            bitmaps.add(ResourceUtils.getBitmap(R.drawable.heart_2));
            bitmaps.add(ResourceUtils.getBitmap(R.drawable.heart_3));

            divergeView.setDivergeViewProvider(this);
        }

        // Only a view visible at construction starts animating; others wait for an explicit
        // startAnimation call.
        if (getVisibility() == VISIBLE)
            startAnimation();
    }

    public void stopAnimation()
    {
        // Only a running set is ended and dropped; a set that is not running stays in the field
        // and is reused by the next startAnimation.
        if (null != animSet && animSet.isRunning())
        {
            animSet.end();
            animSet = null;
        }
        
        if (null != divergeView)
            divergeView.stopDiverge();
    }

    public void startAnimation()
    {
        if (null == animSet)
        {
            // The 0 to 1 value is never read; this animator only ticks each frame for 2000 ms
            // after a 600 ms delay.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 1);
            valueAnimator.setStartDelay(600);
            valueAnimator.setDuration(2000);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
            {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator)
                {
                    // A random 0 to 99 taken modulo the bitmap count picks the heart, e.g. 47 % 3
                    // = 2.
                    int frame = (int) (Math.random() * 100);
                    if (null != divergeView && null != bitmaps && bitmaps.size() > 0)
                        divergeView.addDiverge(frame % bitmaps.size());

                }
            });

            animSet = new AnimatorSet();

            Animator giftAnim = AnimatorHelper.AnimatorFactory2.swing(this.giftView, 400, 500, 10, 0, -10, 0);

            animSet.play(giftAnim).with(valueAnimator);
            animSet.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    super.onAnimationEnd(animation);
                    if (null != animSet)
                    {
                        // Restarts only while the field is set, and the 500 ms delay stays on the
                        // set for every later loop.
                        animSet.setStartDelay(500);
                        animSet.start();
                    }
                }
            });
        }

        if (!animSet.isRunning())
            animSet.start();
    }

    public GiftNewAnimButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public GiftNewAnimButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public GiftNewAnimButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @Override
    public Bitmap getBitmap(Object key)
    {
        // The key must be an Integer from 0 to 2; any other type or index throws.
        return null == bitmaps ? null : bitmaps.get(Integer.valueOf((Integer) key));
    }
}
