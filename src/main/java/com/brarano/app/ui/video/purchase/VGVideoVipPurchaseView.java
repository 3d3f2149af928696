/*
 * VIP offer panel combining a four-page image carousel, a product name and price from a
 * RechargeProduct, a buy button and a close button. Buy hands the stored product, possibly null,
 * to the listener. Close goes to the listener, or just hides the panel when none is set. The panel
 * consumes touches on its background so nothing beneath it reacts. Setting the virtual-call flag
 * rebuilds the carousel with a different first image.
 */
package com.brarano.app.ui.video.purchase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.model.RechargeProduct;
import com.brarano.app.util.ResourceUtils;
import com.vikko.im.R;

import java.util.ArrayList;
import java.util.List;

public class VGVideoVipPurchaseView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {


    private BGABanner banner;
    private TextView buyView;
    private ImageView closeView;
    private TextView timeView;
    private TextView priceView;

    private VipPurchaseListener listener;
    private RechargeProduct vipInfo  = null;
    /**
     * Read by fillBanner; it is still false during construction, so the carousel built in initView
     * always starts with the non-virtual images.
     */
    private boolean virtualCall;

    public VGVideoVipPurchaseView(Context context) {
        super(context);

        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_vg_video_vip_purchase, this);

        banner = view.findViewById(R.id.bvBanner);
        buyView = view.findViewById(R.id.tvBuy);
        closeView = view.findViewById(R.id.ivClose);
        timeView = view.findViewById(R.id.tvTime);
        priceView = view.findViewById(R.id.tvPrice);
        setOnTouchListener(this);
        closeView.setOnClickListener(this);
        buyView.setOnClickListener(this);
        fillBanner();
    }

    /**
     * Builds four pages. Page i normally uses drawable "vip_dia_top"+(i+1), giving top1 to top4;
     * with virtualCall set, page 0 uses top0 instead, giving top0, top2, top3, top4. Each call
     * inflates fresh page views and replaces the banner's adapter and data.
     */
    private void fillBanner() {

        List<BannerItem> models = new ArrayList<>();
        List<View> views = new ArrayList<>();

        int length = 4;
        for(int i = 0; i < length; i++){
            BannerItem model = new BannerItem();
            if (i==0 && virtualCall){
                model.setImageResId(ResourceUtils.getDrawableId("vip_dia_top"+i));
            }else {
                model.setImageResId(ResourceUtils.getDrawableId("vip_dia_top"+(i+1)));
            }
            models.add(model);
            View view = View.inflate(getContext(), R.layout.item_vip_banner, null);
            views.add(view);
        }

        banner.setAdapter(new BGABanner.Adapter<View, BannerItem>() {
            @Override
            public void fillBannerItem(BGABanner banner, View view, BannerItem model, int position) {

                ImageView ivImg = view.findViewById(R.id.ivImg);
                // No URL is passed, so the image comes only from the resource id stored on the
                // item.
                ImageLoader.getInstance().loadIntoView((View) ivImg, (String) null, model.getImageResId());
            }

        });

        banner.setPageChangeDuration(1200);

        banner.setData(views, models,null);
    }

    public VGVideoVipPurchaseView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public VGVideoVipPurchaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public VGVideoVipPurchaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView(context);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public VipPurchaseListener getListener() {
        return listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                if (null != getListener()) {
                    getListener().onClose();
                } else {
                    hide();
                }
                break;
            case R.id.tvBuy:
                if (null != getListener()) {
                    getListener().onBuy(vipInfo);
                }
                break;
        }
    }

    /**
     * Passing null clears the stored product but leaves the labels as they were. Otherwise the
     * product name goes to the time label and the amount to the price label. An amount that starts
     * with the goole_exchange_text string is shown from its second character on.
     */
    public void setAutoRenewVipData(RechargeProduct vipInfo) {
        this.vipInfo = vipInfo;
        if (null != this.vipInfo) {
            timeView.setText(this.vipInfo.getName());
            String price = this.vipInfo.getAmount();
            if (price.startsWith(ResourceUtils.getString(R.string.goole_exchange_text))) {
                priceView.setText(this.vipInfo.getAmount().substring(1));
            } else {
                priceView.setText(price);
            }
        }
    }

    /**
     * Stores the flag and rebuilds the whole carousel at once, so the first page switches image.
     */
    public void setIsVirtualCall(boolean isVirtualCall){
        this.virtualCall = isVirtualCall;
        fillBanner();
    }

    public void setListener(VipPurchaseListener listener) {
        this.listener = listener;
    }

    /**
     * Returning true consumes every touch that reaches the panel background, so views underneath
     * get none; child buttons still handle their own clicks first.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * onBuy receives null when no product has been set or after it was cleared.
     */
    public interface VipPurchaseListener {
        void onClose();
        void onBuy(RechargeProduct vipInfo);
    }
}
