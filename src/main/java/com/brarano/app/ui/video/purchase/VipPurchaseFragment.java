/*
 * Runs a two-step VIP purchase. The offer panel shows the first auto-renew product from
 * PaymentManager's packages, its buy button opens the payment-channel sheet, and the sheet's pay
 * button starts the purchase on the chosen channel and reports it. Package and channel data arrive
 * later as PaymentResultEvent posts on the event bus. So a buy tap that finds no channels yet
 * shows a dialog and sets needsRefresh, and a later event fills and shows the sheet.
 */
package com.brarano.app.ui.video.purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brarano.app.data.PaymentManager;
import com.brarano.app.net.message.PayChannel;
import com.brarano.app.logic.videogame.GameEventReporter;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.model.RechargeProduct;
import com.brarano.app.ui.base.BaseFragment;
import com.vikko.im.R;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class VipPurchaseFragment extends BaseFragment implements VGVideoVipPurchaseView.VipPurchaseListener, VGSelectPurchaseTypeView.PurchaseTypeListener{

    /**
     * Set by ButterKnife.bind in onCreateView and nulled when onDestroyView unbinds, so they exist
     * only while the view does.
     */
    VGVideoVipPurchaseView vipView;
    VGSelectPurchaseTypeView sptView;

    private VipPurchaseHost host;
    private VipPurchaseListener purchaseListener;
    private Unbinder unbinder;
    /**
     * The product last passed to onBuy; onPay starts a purchase only when it is non-null.
     */
    private RechargeProduct vipInfo;

    private List<PurchaseType> purchaseTypes;
    /**
     * Set when a buy tap found no cached options, so the next channel event shows the sheet
     * instead of only caching the list.
     */
    private boolean needsRefresh = false;
    private boolean virtualCall;

    protected int layoutId() {
        return R.layout.fragment_vip_purchase;
    }
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    private void sendFirstVipId()
    {
        RechargeProduct[] firstProduct = PaymentManager.getSingleton().getOtherPackages();
        if(firstProduct != null && firstProduct.length > 0)
        {
            PaymentManager.getSingleton().requestPackageInfo("" + firstProduct[0].getId());
        }
    }

    /**
     * Rebuilds the cached options in channel order, so, while the channel array is unchanged, a
     * sheet row index is also an index into getChannels, which onPay relies on. With no channels
     * the previous list is kept.
     */
    private void loadPurchaseTypes() {
        PayChannel[] channelses = PaymentManager.getSingleton().getChannels();
        if (null != channelses && channelses.length > 0) {
            if (null == purchaseTypes) {
                purchaseTypes = new ArrayList<>();
            }
            purchaseTypes.clear();

            for (PayChannel channelse : channelses) {
                PurchaseType type = new PurchaseType();
                type.setType(channelse.getType());
                type.setLogo(channelse.getLogo());
                type.setTitle(channelse.getName());

                purchaseTypes.add(type);
            }
        }
    }

    /**
     * Shows the first auto-renew product in package order; if none exists, the panel keeps
     * whatever it showed before.
     */
    private void applyAutoRenewVip() {
        RechargeProduct[] packages = PaymentManager.getSingleton().getOtherPackages();
        if (packages != null && packages.length > 0) {
            for (RechargeProduct product : packages) {
                if (product.isAutoRenew()) {
                    vipView.setAutoRenewVipData(product);

                    break;
                }
            }
        }
    }

    /**
     * applyAutoRenewVip uses whatever packages are cached at this point, and a later event
     * reapplies fresh ones. sptView's parent must be a RelativeLayout, since its layout params are
     * cast to that type.
     */
    private void setupViews(){
        PaymentManager.getSingleton().requestOtherPackages();
        vipView.setListener(this);
        vipView.setIsVirtualCall(virtualCall);
        sptView.setListener(this);
        applyAutoRenewVip();
        if (null != getPurchaseHost()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sptView.getLayoutParams();
            params.bottomMargin = getPurchaseHost().getBottomMargin();
        }
    }

    /**
     * Returns false and leaves the sheet hidden when no options are cached. The price and the
     * product's IosId are set only for a product with a non-null amount.
     */
    private boolean bindPurchaseTypes() {
        if (null != purchaseTypes && purchaseTypes.size() > 0) {
            sptView.setData(purchaseTypes);
            if (null != vipInfo && null != vipInfo.getAmount()) {
                sptView.setPriceText(vipInfo.getAmount());
                PaymentManager.getSingleton().setIosId(vipInfo.getIosId());
            }
            sptView.show();

            return true;
        }

        return false;
    }

    @Override
    protected void notifyVisible() {

    }

    public VipPurchaseHost getPurchaseHost() {
        return host;
    }

    public boolean isVirtualCall() {
        return virtualCall;
    }

    public void setPurchaseHost(VipPurchaseHost host) {
        this.host = host;
    }

    public void setPurchaseListener(VipPurchaseListener listener) {
        this.purchaseListener = listener;
    }

    /**
     * A purchase starts only with an index inside the current channel array and a stored product;
     * the user id and source reported come from the arguments set by newInstance.
     */
    @Override
    public void onPay(int selectedIndex) {
        PayChannel[] channels = PaymentManager.getSingleton().getChannels();
        if (null != channels && selectedIndex >=0 && channels.length > selectedIndex) {
            if (null != vipInfo) {
                PayChannel channel = channels[selectedIndex];
                PaymentManager.getSingleton().startPurchase(vipInfo, channel.getType(), channel.geteType(), getHostActivity());
                String userId = getArguments().getString("send2UserID");
                String source = getArguments().getString("from");
                //支付统计
                GameEventReporter.getInstance().reportPurchase(userId,GameEventReporter.parseSource(source),vipInfo.getName(),vipInfo.getAmount());
            }
        }
    }

    /**
     * Case 103 completes a waiting buy tap: it caches channels, shows the sheet only if
     * needsRefresh was set, then clears the flag and always dismisses the dialog. Other event ids
     * not listed are ignored.
     */
    @Subscribe
    public void onChargeCoreEvent(PaymentManager.PaymentResultEvent event) {
        switch (event.getEventId()) {
            case 103:
                loadPurchaseTypes();
                if (needsRefresh) {
                    bindPurchaseTypes();
                }
                needsRefresh = false;
                dismissDialog();
                break;

            case 156:
                applyAutoRenewVip();
                sendFirstVipId();
                break;

            case 80:
                UserProfileManager.getSingleton().refreshCurrentProfile();
                break;
        }
    }

    /**
     * Clearing the product means a later buy tap passes null, so the sheet shows no price and
     * onPay starts nothing.
     */
    @Override
    public void onClose() {
        if (null != getPurchaseHost()) {
            getPurchaseHost().dismiss();
        }
        if (null != purchaseListener) {
            purchaseListener.hideVipPurchase();
        }

        vipView.setAutoRenewVipData(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
        // setupViews must run after binding because it uses the bound views.
        unbinder = ButterKnife.bind(this, view);

        setupViews();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
        if (null != vipView) {
            vipView.setAutoRenewVipData(null);
        }
    }

    public static VipPurchaseFragment newInstance(String send2UserId, String source) {
        Bundle args = new Bundle();
        args.putString("send2UserID",send2UserId);
        args.putString("from", source);
        VipPurchaseFragment fragment = new VipPurchaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the product first, so both an immediate sheet and a deferred one use it. When no
     * options are cached yet, it marks the refresh, requests package info and shows a dialog until
     * the channel event arrives.
     */
    @Override
    public void onBuy(RechargeProduct vipInfo) {
        this.vipInfo = vipInfo;
        if (!bindPurchaseTypes()) {
            needsRefresh = true;
            sendFirstVipId();
            createDialog();
        }
    }

    /**
     * Can be called before the view exists: the flag is kept for setupViews, and with a live view
     * the carousel is rebuilt now.
     */
    public void setVirtualCall(boolean isVirtualCall){
        this.virtualCall = isVirtualCall;
        if (vipView!=null){
            vipView.setIsVirtualCall(isVirtualCall);
        }
    }
}
