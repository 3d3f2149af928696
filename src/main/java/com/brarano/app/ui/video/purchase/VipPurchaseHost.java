/*
 * Gives the payment sheet its bottom margin; dismiss is called when the offer panel closes.
 */
package com.brarano.app.ui.video.purchase;

public interface VipPurchaseHost {
    int getBottomMargin();
    void dismiss();
}
