/*
 * Contract for a payment provider: prepare it with an activity, then pay one purchase order.
 */
package com.brarano.app.pay;

import android.app.Activity;

import com.brarano.app.payment.order.PaymentBeans;

public interface PayHandler {

    boolean init(Activity activity);

    boolean pay(Activity activity, PaymentBeans.PurchaseOrder purchaseOrder);

}
