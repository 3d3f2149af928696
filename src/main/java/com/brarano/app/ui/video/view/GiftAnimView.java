/*
 * Shows one gift banner at a time over an activity's whole window. The static show() inflates a
 * banner with an avatar, a message and a gift image, then fades it in while it moves across the
 * screen for 3 seconds. When the set ends, the banner is removed and PendingEventQueue is asked to
 * dispatch its next event. Static fields hold the single banner, its animator set and a showing
 * flag, so show() is ignored while a banner is up. dismiss ends the set early and marks the queue
 * not busy.
 */
package com.brarano.app.ui.video.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.PendingEventQueue;
import com.brarano.app.util.AnimatorHelper;
import com.brarano.app.util.ScreenUtils;
import com.vikko.im.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GiftAnimView extends RelativeLayout
{
    private CircleImageView headerView;

    private TextView msgView;

    private ImageView giftView;

    /**
     * Static, so one flag covers every instance; show() returns early while it is true.
     */
    private static boolean isShowing = false;

    /**
     * The banner currently added to a decor view, shared across all callers of show().
     */
    private static GiftAnimView currentView;

    private static AnimatorSet currentAnimSet;
    
    public GiftAnimView(Context context)
    {
        super(context);
        initView(context);
    }

    static void onAnimEnd()
    {
        removeCurrentView();
    }

    public static void dismiss()
    {
        // Ending the set fires its end listener at once, which removes the banner and calls
        // dispatchNext before the busy flag is cleared below.
        if (null != currentAnimSet && currentAnimSet.isRunning()) {
            currentAnimSet.end();
            currentAnimSet = null;
        }

        removeCurrentView();

        PendingEventQueue.getInstance().setBusy(false);
    }

    private static void removeCurrentView()
    {
        // A banner without a parent stays in the field, but isShowing is reset either way.
        if (null != currentView && currentView.getParent() != null)
        {
            ((ViewGroup) currentView.getParent()).removeView(currentView);
            currentView = null;
        }

        isShowing = false;
    }

    private void initView(Context context)
    {
        // This local is the inflated layout root, not the static currentView field.
        View currentView = LayoutInflater.from(context).inflate(R.layout.view_gift_anim, this);
        this.msgView = currentView.findViewById(R.id.tvMsg);
        this.headerView = currentView.findViewById(R.id.civHeader);
        this.giftView = currentView.findViewById(R.id.ivGift);
    }

    public GiftAnimView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public GiftAnimView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public static void show(Activity context, String headUrl, String msg, String giftUrl)
    {
        if (isShowing)
            return;

        if (null != context)
        {
            // Adding to the decor view places the banner over the whole window, above the
            // activity's content.
            ViewGroup rootView = (ViewGroup) context.getWindow().getDecorView();

            currentView = new GiftAnimView(context);
            rootView.addView(currentView);

            currentView.msgView.setText(msg);

            ImageLoader.getInstance().loadIntoView(currentView.headerView, headUrl, R.drawable.ic_default_avatar);
            ImageLoader.getInstance().loadIntoView2(currentView.giftView, giftUrl, 0);

            currentAnimSet = new AnimatorSet();

            Animator fadeAnim = AnimatorHelper.AnimatorFactory2.fade(currentView, 0f, 1f, 500, 50);
            int deviceWidth = ScreenUtils.getScreenWidth(context);
            // The move uses values from 0 to the screen width over 3000 ms, alongside a 500 ms
            // fade from 0 to 1.
            Animator slideAnim = AnimatorHelper.AnimatorFactory2.translate(currentView, 0, deviceWidth, 3000, 50);

            currentAnimSet.play(fadeAnim).with(slideAnim);
            currentAnimSet.start();

            // Once the banner is removed, isShowing is false, so the event dispatched next can
            // call show() again.
            currentAnimSet.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    super.onAnimationEnd(animation);

                    onAnimEnd();

                    PendingEventQueue.getInstance().dispatchNext();
                }
            });

            // Set only when a banner was actually added; a null activity leaves the flag false.
            isShowing = true;
        }
    }
}
