/*
 * Runs one-time and subscription payments through the Play Billing client and reports each
 * outcome. init keeps a weak reference to the calling activity and connects; after a successful
 * setup, and whenever an already ready client is asked to connect, leftover purchases are consumed
 * (one-time) or acknowledged (subscriptions). pay looks up the order's product, launches the
 * billing flow and marks a purchase in progress; the result arrives in onPurchasesUpdated, which
 * finishes the purchase, shows a toast, posts a FlagHolder event tagged with the originating
 * screen and reports the outcome with the order number to PaymentManager. The orderNo and
 * purchasing fields carry state from pay to that callback, so a second pay call is refused while
 * one is pending.
 */
package com.brarano.app.pay.google;

import android.app.Activity;
import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.gson.Gson;
import com.brarano.app.data.PaymentManager;
import com.brarano.app.pay.PayHandler;
import com.brarano.app.payment.order.PaymentBeans;
import com.brarano.app.ui.ChatActivity;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.VIPCenterActivity;
import com.brarano.app.ui.event.FlagHolder;
import com.brarano.app.ui.videogame.CallChatActivity;
import com.brarano.app.ui.videogame.RandomMatchActivity;
import com.brarano.app.ui.videogame.VideoCardPayActivity;
import com.brarano.app.ui.videogame.VideoPlayerActivity;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.ToastUtils;
import com.vikko.im.R;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GooglePayHandler implements PurchasesUpdatedListener, BillingClientStateListener, PayHandler {

    /**
     * Null until startConnection builds it; while null the helper methods do nothing and pay
     * reports failure.
     */
    private BillingClient billingClient;

    /**
     * Weak so the handler does not keep a finished activity alive; showPayResult only toasts and
     * tags the event while the activity is still reachable.
     */
    private WeakReference<Activity> activityRef=null;

    /**
     * Counts reconnects since the last successful setup; onBillingSetupFinished sets it back to 0
     * on success.
     */
    private int retryCount = 0;

    /**
     * True from pay until the billing result arrives or the flow fails to launch; while set, pay
     * refuses another purchase.
     */
    private boolean purchasing=false;

    /**
     * Order number of the purchase last started by pay; attached to the billing flow and reused
     * when the result is reported.
     */
    private String orderNo;

    // reconnects at most three times after the service disconnects
    private void retryConnection() {
        // With counts 0, 1 and 2 an attempt is made (reaching 3); from then on each disconnect
        // returns here until a successful setup resets the count.
        if (retryCount >= 3) {
            retryCount = 3;
            return;
        }
        retryCount += 1;
        ensureConnected();
    }

    /**
     * Connects with this handler as the state listener when the client is not ready, so setup
     * success leads to queryPurchases; if it is already ready the sweep runs directly.
     */
    private void ensureConnected() {
        if (billingClient != null) {
            if (!billingClient.isReady()) {
                billingClient.startConnection(this);
            } else {
                queryPurchases();
            }
        }
    }

    /**
     * The client is built only on the first call, registering this handler for purchase updates
     * and allowing pending purchases; later calls just reconnect or sweep again.
     */
    public void startConnection(Activity activity) {
        if (billingClient == null) {
            BillingClient.Builder builder = BillingClient.newBuilder(activity);
            builder.setListener(this);
            builder.enablePendingPurchases();

            billingClient = builder.build();
        }
        ensureConnected();
    }

    /**
     * Consumes by purchase token so the one-time product can be bought again; the response is
     * ignored, so a failed consume is neither retried nor reported.
     */
    private void consumePurchase(Purchase purchase) {
        if (billingClient != null && purchase != null) {
            ConsumeParams.Builder builder = ConsumeParams.newBuilder();
            builder.setPurchaseToken(purchase.getPurchaseToken());
            ConsumeParams consumePrarms = builder.build();
            billingClient.consumeAsync(consumePrarms, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                }
            });
        }
    }

    /**
     * Copies the purchase into a PurchaseData and serializes it with Gson; type is "subs" when the
     * purchase auto-renews, otherwise "inapp", and only the first SKU is kept. For a null purchase
     * Gson writes the text "null".
     */
    private String purchaseToJson(Purchase purchase) {
        PurchaseData purchaseData = null;
        if (purchase != null) {
            purchaseData = new PurchaseData();
            purchaseData.setType(purchase.isAutoRenewing() ? "subs" : "inapp");
            purchaseData.setOrderId(purchase.getOrderId());
            purchaseData.setPackageName(purchase.getPackageName());
            if (purchase.getSkus() != null && purchase.getSkus().size() > 0) {
                purchaseData.setSku(purchase.getSkus().get(0));
            }
            purchaseData.setPurchaseTime(purchase.getPurchaseTime());
            purchaseData.setPurchaseState(purchase.getPurchaseState());
            purchaseData.setAccountIdentifiers(purchase.getAccountIdentifiers());
            purchaseData.setPurchaseToken(purchase.getPurchaseToken());
            purchaseData.setOriginalJson(purchase.getOriginalJson());
            purchaseData.setSignature(purchase.getSignature());
        }

        Gson gson = new Gson();
        return gson.toJson(purchaseData);
    }

    // consumes pending in-app purchases and acknowledges subscriptions
    private void queryPurchases() {
        if (billingClient != null) {
            // The two queries run independently; only response code 0 with a non-empty list leads
            // to any action, anything else is ignored.
            billingClient.queryPurchasesAsync("inapp", new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                    if (billingResult != null && billingResult.getResponseCode() == 0 && list != null && list.size() > 0) {
                        for (Purchase purchase : list) {
                            consumePurchase(purchase);
                        }
                    }
                }
            });

            billingClient.queryPurchasesAsync("subs", new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                    if (billingResult != null && billingResult.getResponseCode() == 0 && list != null && list.size() > 0) {
                        for (Purchase purchase : list) {
                            acknowledgePurchase(purchase);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        retryConnection();
    }

    private void acknowledgePurchase(Purchase purchase) {
        // Acts only on purchases in state 1 (purchased, in the billing library) that are not yet
        // acknowledged, so pending or already handled ones are skipped; the response is ignored.
        if (billingClient != null && purchase != null && 1 == purchase.getPurchaseState() && !purchase.isAcknowledged()) {
            AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
            builder.setPurchaseToken(purchase.getPurchaseToken());
            AcknowledgePurchaseParams acknowledgePurchaseParms = builder.build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParms, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                }
            });
        }
    }


    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Only a successful setup (code 0) resets the retry budget and sweeps leftover purchases;
        // failed setups do nothing here.
        if (billingResult.getResponseCode() == 0) {
            retryCount = 0;
            queryPurchases();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Cleared first so pay is usable again whatever the outcome.
        purchasing = false;

        String tip = null;
        boolean resultOK = false;
        Purchase targetPurchase = null;
        // Example: code 0 with two purchases finishes both and keeps the last as targetPurchase;
        // code 0 with an empty list leaves resultOK false and tip null, so no toast appears but a
        // failure event is still posted and reported.
        switch (billingResult.getResponseCode()) {
            case 0:
                if (list != null && list.size() > 0) {
                    resultOK = true;
                    for (Purchase purchase : list) {
                        targetPurchase = purchase;
                        // Auto-renewing purchases are treated as subscriptions and acknowledged;
                        // all others are consumed.
                        if (targetPurchase.isAutoRenewing()) {
                            acknowledgePurchase(targetPurchase);
                        } else {
                            consumePurchase(targetPurchase);
                        }
                    }
                }
                break;
            case 1:
                tip = ResourceUtils.getString(R.string.payment_cancelled);
                break;
            default:
                tip = ResourceUtils.getString(R.string.upluspayfail);
                break;
        }
        showPayResult(resultOK, tip, targetPurchase != null ? targetPurchase.getOrderId() : null);
        // Uses the orderNo field set by pay, status "0" for success and "1" otherwise, and the
        // JSON of the last purchase, or "null" when there is none.
        PaymentManager.getSingleton().reportPayResult(orderNo, resultOK ? "0" : "1", PaymentManager.googlePayType, purchaseToJson(targetPurchase));
    }

    private void showPayResult(boolean success, final String tip, String orderNo) {
        // The event is posted even when the activity is gone, with its text left unset in that
        // case.
        final FlagHolder flagHolder = new FlagHolder();
        if (activityRef != null && activityRef.get() != null) {
            // Labels the event with the kind of screen that started the payment; an activity of
            // any other type leaves the text unset.
            if (activityRef.get() instanceof CallChatActivity) {
                flagHolder.text = "CALL_CHAT";
            } else if (activityRef.get() instanceof VideoCardPayActivity) {
                flagHolder.text = "CARD_PAY";
            } else if (activityRef.get() instanceof VIPCenterActivity) {
                flagHolder.text = "VIP_CENTER";
            } else if (activityRef.get() instanceof VideoPlayerActivity) {
                flagHolder.text = "VPRIVATE_VIDEO";
            } else if (activityRef.get() instanceof MainTabActivity) {
                flagHolder.text = "MAIN_TAB";
            } else if (activityRef.get() instanceof RandomMatchActivity) {
                flagHolder.text = "MATCH";
            } else if (activityRef.get() instanceof ChatActivity) {
                flagHolder.text = "CHAT";
            }
            // The toast is posted to the activity's UI thread whichever thread called this; a null
            // or empty tip shows nothing.
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(tip)) {
                        ToastUtils.showShort(tip);
                    }
                }
            });
        }
        flagHolder.enabled = success;
        EventBus.getDefault().post(flagHolder);
    }

    @Override
    public boolean init(Activity activity) {
        // A null activity leaves any earlier reference in place.
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
        }
        startConnection(activity);
        // Always false; whether the connection works is only seen later in onBillingSetupFinished.
        return false;
    }

    @Override
    public boolean pay(final Activity activity, PaymentBeans.PurchaseOrder purchaseOrder) {
        // A missing or unready client fails at once with a toast and event, while a purchase
        // already in progress returns false with no message.
        if (billingClient != null && billingClient.isReady()) {
            if(purchasing){
                return false;
            }
            orderNo = purchaseOrder.getOrder_no();
            // The product id for the lookup comes from getIos_id, and its type ("subs" or "inapp")
            // follows isAutoSubs.
            String itemId = purchaseOrder.getIos_id();
            List<String> skuList = new ArrayList<>();
            skuList.add(itemId);
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList);
            params.setType(purchaseOrder.isAutoSubs() ? "subs" : "inapp");
            billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                    boolean launchFlow = false;
                    // Only the first returned SKU is used; an error code, a null or empty list, or
                    // a launch not returning 0 falls through to the failure path below.
                    if (billingResult.getResponseCode() == 0 && skuDetailsList != null && skuDetailsList.size() > 0) {
                        SkuDetails skuDetails = skuDetailsList.get(0);
                        BillingFlowParams.Builder params = BillingFlowParams.newBuilder();
                        params.setSkuDetails(skuDetails);
                        // Carries the order number with the store purchase, tying it to this
                        // order.
                        params.setObfuscatedAccountId(orderNo);
                        BillingFlowParams flowParams = params.build();
                        BillingResult reslut = billingClient.launchBillingFlow(activity, flowParams);
                        if (reslut != null && reslut.getResponseCode() == 0) {
                            launchFlow = true;
                        }
                    }

                    // On failure the flag is cleared so another attempt is possible; after a
                    // successful launch it stays set until onPurchasesUpdated.
                    if (!launchFlow) {
                        showPayResult(false, ResourceUtils.getString(R.string.upluspayfail), null);
                        purchasing = false;
                    }
                }
            });
            // Set right after the async lookup starts, so any pay call before the result is
            // refused.
            purchasing = true;
            return true;
        } else {
            showPayResult(false, ResourceUtils.getString(R.string.upluspayfail), null);
        }
        return false;
    }
}
