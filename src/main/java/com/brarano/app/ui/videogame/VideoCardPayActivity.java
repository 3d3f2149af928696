/*
 * Purchase screen for cards that shows the user's card count, a list of packages and a list of
 * payment channels. onCreate fires requests to the PaymentManager and VideoGameCallManager
 * singletons and shows whatever they already cache; the EventBus handlers then fill in the lists
 * and count as results arrive. A RechargeProduct posted on the bus selects a package and opens the
 * pay dialog, and the pay button starts a purchase with the channel picked in channelAdapter.
 * Payment outcomes arrive as a FlagHolder tagged "CARD_PAY" and are only reported to
 * GameEventReporter.
 */
package com.brarano.app.ui.videogame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.data.PaymentManager;
import com.brarano.app.net.message.PayChannel;
import com.brarano.app.log.ULog;
import com.brarano.app.logic.videogame.GameEventReporter;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.RechargeProduct;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.adapter.VideoCardPayAdapter;
import com.brarano.app.ui.adapter.VideoCardPayChannelAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.event.FlagHolder;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.vikko.im.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCardPayActivity extends BaseActivity {
    RecyclerView recyclerView1;
    RelativeLayout layoutPayDialog;
    RecyclerView recyclerView;
    TextView tvCardNum;
    TextView tvValue;
    TextView tvTitle;
    TextView tvRight;
    ImageButton btnRight;
    ImageButton btnBack;

    VideoCardPayAdapter cardAdapter;
    VideoCardPayChannelAdapter channelAdapter;
    /**
     * Set only by OnVgCardPackageEvent; buttonPayOnClick passes it to startPurchase and the
     * non-day reports read its name and amount.
     */
    private RechargeProduct selectedPayItem;
    AnchorProfile cardInfo;
    private String sceneType;
    private String forUserId;


    @Override
    protected void getExtra() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("sceneType")) {
                sceneType = bundle.getString("sceneType");
            }

            if (bundle.containsKey("forUserId")) {
                forUserId = bundle.getString("forUserId");
            }

            // Normalization runs only when the intent has extras; with no bundle, sceneType stays
            // null and is passed to the reporter as is.
            sceneType = GameEventReporter.normalizeSceneType(sceneType);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_card;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tvTitle.setText(R.string.my_coin);
        tvRight.setVisibility(View.GONE);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.mc_icon_bill);
        // May be null when no user is loaded yet; loadPendingUser is requested instead, and event
        // 81 fills in the count later.
        cardInfo = VideoGameCallManager.getSingleton().getCurrentUser();

        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        cardAdapter = new VideoCardPayAdapter();
        recyclerView.setAdapter(cardAdapter);
        recyclerView1.setLayoutManager(new CustomLinearLayoutManager(this));
        channelAdapter = new VideoCardPayChannelAdapter();
        recyclerView1.setAdapter(channelAdapter);
        VideoGameCallManager.getSingleton().requestGameList();
        VideoGameCallManager.getSingleton().clearCardsCache();
        if(cardInfo != null) {
          refreshCardCount();
        }else{
          VideoGameCallManager.getSingleton().loadPendingUser();
        }
        // The result arrives as event 102; until then the adapter gets whatever packages are
        // already cached.
        PaymentManager.getSingleton().requestPackages();
        if(PaymentManager.getSingleton().getPackages()!=null){
            cardAdapter.setCards(PaymentManager.getSingleton().getPackages());
        }
        if(PaymentManager.getSingleton().getChannels()!=null){
            channelAdapter.setChannels(PaymentManager.getSingleton().getChannels());
        }else{
            // With no cached channels, package info is requested for the first package to obtain
            // them, for example a first package with id 7 gives requestPackageInfo("7"); the
            // channels arrive as event 103.
            RechargeProduct[] packels = PaymentManager.getSingleton().getPackages();
            if(packels!=null&&packels.length>0){
                PaymentManager.getSingleton().requestPackageInfo(packels[0].getId()+"");
            }
        }

    }

    private void refreshCardCount(){
        AnchorProfile user =  VideoGameCallManager.getSingleton().getCurrentUser();
        if(user == null){
            return;
        }
        // The count is turned into text by string concatenation so setText does not take the int
        // as a resource id.
        tvCardNum.setText(user.getCardCount()+"");
    }

    public void btnRightOnClick() {
        PageRouter.openCardTransaction();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnVgCardPackageEvent(RechargeProduct rechargeProduct) {
        if (rechargeProduct == null) {
            return;
        }
        selectedPayItem = rechargeProduct;
        // The store product id is handed to PaymentManager before the dialog opens, so it is
        // already set when a purchase starts.
        PaymentManager.getSingleton().setIosId(selectedPayItem.getIosId());

        layoutPayDialog.setVisibility(View.VISIBLE);
        tvValue.setText(rechargeProduct.getAmount());
        tvValue.setText(rechargeProduct.getAmount());
        GameEventReporter.getInstance().reportPackageSelected(forUserId, sceneType, rechargeProduct.getName(),
                rechargeProduct.getAmount());

    }

    /**
     * The dialog closes first; if no channel is selected, nothing is bought and the click only
     * closes the dialog.
     */
    public void buttonPayOnClick() {
        layoutPayDialog.setVisibility(View.GONE);
        PayChannel channelType = channelAdapter.getSelectedChannel();
        // The channel's two type values are passed along with the package; this activity is passed
        // as the last argument.
        if(channelType != null)
            PaymentManager.getSingleton().startPurchase(selectedPayItem,channelType.getType(),channelType.geteType(), this);

    }

    public void layoutPayDialogOnClick() {
        layoutPayDialog.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, including the return from a purchase, so the count can refresh
        // through event 101.
        VideoGameCallManager.getSingleton().requestCallInfo();
    }

    public void onBack(){
        this.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChargeCoreEvent(PaymentManager.PaymentResultEvent event) {
        // Negative event types are ignored along with null events.
        if (event == null || event.getEventType() < 0) {
            return;
        }
        switch (event.getEventType()) {
            case 102:// 套餐信息
                RechargeProduct[] packels = PaymentManager.getSingleton().getPackages();
                cardAdapter.setCards(packels);
                RechargeProduct[] rechargeProducts = PaymentManager.getSingleton().getPackages();
                // Channel info is requested only while channels are still null, so later package
                // updates do not fetch it again.
                if(rechargeProducts!=null&&rechargeProducts.length>0&&PaymentManager.getSingleton().getChannels() == null){
                    PaymentManager.getSingleton().requestPackageInfo(rechargeProducts[0].getId()+"");
                }
                break;
            // Channel list has arrived, in answer to a requestPackageInfo call.
            case 103:
                channelAdapter.setChannels(PaymentManager.getSingleton().getChannels());
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameCallManager.CallDataEvent event) {
        ULog.logLine("onVideoGameMgrEvent");
        if (event == null || event.getEventType() < 0) {
            return;
        }
        switch (event.getEventType()) {
            // The current user has been loaded, so the count shown can be refreshed.
            case 81:
                cardInfo = VideoGameCallManager.getSingleton().getCurrentUser();
                refreshCardCount();
                break;
            case 101: {
                // Result code 0 is treated as success. On that path the card count is shown
                // only when a current user is loaded.
                if(event.getResultCode() == 0){
                    cardInfo = VideoGameCallManager.getSingleton().getCurrentUser();
                    if(cardInfo != null) {
                        tvCardNum.setText(cardInfo.getCardCount() + "");
                    }
                }
                break;
            }
        }
    }

    /**
     * With no threadMode, EventBus delivers this on the posting thread; the handler touches no
     * views, only the reporter.
     */
    @Subscribe
    public void onRecvGooglePayResult(FlagHolder paymentCallback) {
        // Other payment flows post the same event type, so only results tagged "CARD_PAY" are
        // handled here.
        if (!"CARD_PAY".equals(paymentCallback.text)) {
            return;
        }
        // The package held by PaymentManager decides which report is sent: day packages report
        // that package's name and amount, all others report selectedPayItem from this screen.
        RechargeProduct rechargeProduct = PaymentManager.getSingleton().getSelectedPackage();
        // enabled marks a successful payment; false sends the failure reports.
        if (paymentCallback.enabled) {
            if (rechargeProduct != null && rechargeProduct.hasDays()) {
                GameEventReporter.getInstance().reportDaysPaySuccess(forUserId, sceneType,
                        rechargeProduct != null ? rechargeProduct.getName(): null,
                        rechargeProduct != null ? rechargeProduct.getAmount(): null);
            } else {
                GameEventReporter.getInstance().reportPaySuccess(forUserId, sceneType,
                        selectedPayItem != null ? selectedPayItem.getName(): null,
                        selectedPayItem != null ? selectedPayItem.getAmount(): null);
            }
        } else {
            if (rechargeProduct != null && rechargeProduct.hasDays()) {
                GameEventReporter.getInstance().reportDaysPayFailed(forUserId, sceneType,
                        rechargeProduct != null ? rechargeProduct.getName(): null,
                        rechargeProduct != null ? rechargeProduct.getAmount(): null);
            } else {
                GameEventReporter.getInstance().reportPayFailed(forUserId, sceneType,
                        selectedPayItem != null ? selectedPayItem.getName(): null,
                        selectedPayItem != null ? selectedPayItem.getAmount(): null);
            }
        }
    }
}
