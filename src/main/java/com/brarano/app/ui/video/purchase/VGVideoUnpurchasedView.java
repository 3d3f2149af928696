/*
 * Panel with a thumbnail and buttons to buy with a card, buy VIP, or close, each forwarded to a
 * listener when one is set. The card button is shown only when three things hold:
 * setShowBuyWithCard has enabled it, a description is given, and the app reports notifications as
 * enabled. For that reason setShowBuyWithCard must run before setPurchaseByCardDesc. The close and
 * next-clip controls use inverted flags: true hides them.
 */
package com.brarano.app.ui.video.purchase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarano.app.core.MeowApp;
import com.brarano.app.image.ImageLoader;
import com.vikko.im.R;

public class VGVideoUnpurchasedView extends RelativeLayout implements View.OnClickListener {

    private ImageView thumbView;
    private TextView buyWithCardView;
    private TextView buyVipView;
    private ImageView closeView;
    private TextView nextClipView;
    private UnpurchasedViewListener listener;

    /**
     * Stays false until setShowBuyWithCard is called, so setPurchaseByCardDesc hides the card
     * button unless a caller has enabled it first.
     */
    private boolean buyWithCardEnabled;

    public VGVideoUnpurchasedView(Context context) {
        super(context);

        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_vg_video_unpurchased, this);
        thumbView = view.findViewById(R.id.ivThumb);
        buyWithCardView = view.findViewById(R.id.tvBuyWithCard);
        buyVipView = view.findViewById(R.id.tvBuyVip);
        closeView = view.findViewById(R.id.ivColse);
        nextClipView = view.findViewById(R.id.tvNextClip);

        buyWithCardView.setOnClickListener(this);
        buyVipView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    public VGVideoUnpurchasedView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public VGVideoUnpurchasedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public VGVideoUnpurchasedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView(context);
    }

    /**
     * The flag is inverted: true hides the close button and false shows it.
     */
    public void setCloseVisible(boolean isClip) {
        if(isClip) {
            closeView.setVisibility(GONE);
        } else {
            closeView.setVisibility(VISIBLE);
        }
    }

    /**
     * Same inverted rule for the next-clip label, guarded for the case where the layout has no
     * such view and the lookup returned null.
     */
    public void setNextClipVisible(boolean isClip) {
        if(nextClipView != null) {
            nextClipView.setVisibility(isClip ? GONE : VISIBLE);
        }
    }

    /**
     * Only the three buttons wired in initView reach this switch; with no listener set, their taps
     * are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBuyWithCard:
                if (null != listener) {
                    listener.onBuyWithCard();
                }
                break;
            case R.id.tvBuyVip:
                if (null != listener) {
                    listener.onBuyVip();
                }
                break;
            case R.id.ivColse:
                if (null != listener) {
                    listener.onClose();
                }
                break;
        }
    }

    /**
     * The button shows only when the description is non-null, the enabled flag is set and the app
     * reports notifications enabled; every other case sets it GONE. An empty but non-null
     * description still shows the button, with empty text.
     */
    public void setPurchaseByCardDesc(String desc) {
        if (desc != null && buyWithCardEnabled) {
            if(MeowApp.getInstance().isNotificationEnabled()) {
                buyWithCardView.setVisibility(VISIBLE);
                buyWithCardView.setText(desc);
            } else {
                buyWithCardView.setVisibility(GONE);
            }
        } else {
            buyWithCardView.setVisibility(GONE);
        }
    }

    public void setShowBuyWithCard(boolean enabled) {
        this.buyWithCardEnabled = enabled;
    }

    public void setThumbUrl(String url) {
        ImageLoader.getInstance().loadIntoView2((View) thumbView, url, 0);
    }

    public void setUnpurchasedViewListener(UnpurchasedViewListener listener) {
        this.listener = listener;
    }

    public interface UnpurchasedViewListener {
        void onBuyVip();
        void onBuyWithCard();
        void onClose();
    }
}
