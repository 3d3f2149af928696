package com.brarano.app.ui.video.purchase;

/**
 * The screen that shows a {@link VipPurchaseFragment}: asked to hide the panel when the user
 * closes it.
 */
public interface VipPurchaseListener {

    void hideVipPurchase();
}
