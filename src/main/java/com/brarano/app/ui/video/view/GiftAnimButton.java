/*
 * Loops a gift-button animation: the gift image swings while the heart image steps through 26
 * numbered drawables over 1.3 seconds. startAnimation builds the AnimatorSet once and starts it
 * only when it is not running, so the calls from initView and onAttachedToWindow do not stack. The
 * set restarts itself from its end listener after a 500 ms delay. This continues until
 * onDetachedFromWindow cancels it and clears the field; the next attach then builds a new set.
 */
package com.brarano.app.ui.video.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.util.AnimatorHelper;
import com.brarano.app.util.ResourceUtils;
import com.vikko.im.R;

public class GiftAnimButton extends RelativeLayout
{
    private ImageView heartView;

    /**
     * Built once per instance; later calls only restart it if it is not running.
     */
    private AnimatorSet pulseAnimSet;

    private ImageView giftView;

    public GiftAnimButton(Context context)
    {
        super(context);
        initView(context);
    }

    private void initView(Context context)
    {
        View currentView = LayoutInflater.from(context).inflate(R.layout.button_gift_anim, this);
        this.heartView = currentView.findViewById(R.id.ivHeart);
        this.giftView = currentView.findViewById(R.id.ivGift);

        // Starts before the view is attached; onAttachedToWindow calls startAnimation again, and
        // that call starts the set only if it is not already running.
        startAnimation();
    }

    public GiftAnimButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public GiftAnimButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void startAnimation()
    {
        if (null == pulseAnimSet)
        {
            // Values run from 0 to 26 over 1300 ms, and frame % 26 maps the final value 26 back to
            // 0, so only gift_heart_0 to gift_heart_25 are requested.
            ValueAnimator heartAnim = ValueAnimator.ofInt(0, 26);
            heartAnim.setDuration(1300);
            heartAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
            {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator)
                {
                    int frame = (int) valueAnimator.getAnimatedValue();
                    // The image comes from a drawable id looked up by name, with no URL.
                    ImageLoader.getInstance().loadIntoView(heartView, (String) null, ResourceUtils.getDrawableId("gift_heart_" + (frame % 26)));
                }
            });

            pulseAnimSet = new AnimatorSet();

            Animator giftAnim = AnimatorHelper.AnimatorFactory2.swing(this.giftView, 500, 500, 10, 0, -10, 0);

            pulseAnimSet.play(giftAnim).with(heartAnim);
            pulseAnimSet.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    super.onAnimationEnd(animation);
                    // The null check ends the loop once onDetachedFromWindow has cleared the
                    // field.
                    if (null != pulseAnimSet)
                    {
                        // The delay stays on the set, so every repeat waits 500 ms, while the
                        // first start in startAnimation has none.
                        pulseAnimSet.setStartDelay(500);
                        pulseAnimSet.start();
                    }
                }
            });
        }

        // Prevents a second start while this button's set is already playing.
        if (!pulseAnimSet.isRunning())
            pulseAnimSet.start();
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // The field is cleared before cancel because cancel also fires the end listener, which
        // would otherwise restart the set.
        AnimatorSet set = pulseAnimSet;
        pulseAnimSet = null;
        if (null != set)
            set.cancel();
        super.onDetachedFromWindow();
    }
}
