package com.brarano.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.WalletSteps;
import com.brarano.app.ui.VIPCenterActivity;
import com.brarano.app.ui.videogame.VideoCardPayActivity;
import com.google.gson.JsonObject;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.StubBackend;

/** Recharge cards, VIP, check-in; billing (Play Billing with no Play service here) never pays. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Test
    public void aCardOrderStaysUnpaidUntilBillingPaysIt() {
        WalletSteps.signIn();
        int cards = cards();
        VideoCardPayActivity pay = WalletSteps.openFromMe("My coins", VideoCardPayActivity.class);
        WalletSteps.waitForText(pay, "0.99");
        WalletSteps.waitForText(pay, "GooglePay");
        assertTrue(AppDriver.texts(pay).contains("60"));
        assertEquals(2, ((RecyclerView) pay.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        WalletSteps.waitForText(pay, "" + cards);

        WalletSteps.tap(pay, "0.99");
        assertEquals("0.99", ((TextView) pay.findViewById(R.id.tvValue)).getText().toString());
        Accounts.click(pay, R.id.buttonPay);
        AppDriver.waitFor("billing's refusal", 5000, () -> WalletSteps.toasts().contains("Payment failed"));

        JsonObject order = lastOrder();
        assertEquals("0", order.get("orderStatus").getAsString());
        assertEquals(60, order.get("diamond").getAsInt());
        assertEquals(cards, cards());

        assertTrue(StubBackend.orderPaidByBilling(order.get("gid").getAsString()));
        pay.finish();
        VideoCardPayActivity again = WalletSteps.openFromMe("My coins", VideoCardPayActivity.class);
        WalletSteps.waitForText(again, "" + (cards + 60));
    }

    @Test
    public void vipIsOnlyGivenWhenBillingPaysAndThenChecksInOnceADay() {
        WalletSteps.signIn();
        int cards = cards();
        VIPCenterActivity vip = WalletSteps.openFromMe("VIP center", VIPCenterActivity.class);
        WalletSteps.waitForText(vip, "VIP 30 days");
        WalletSteps.waitForText(vip, "Not a VIP");
        assertFalse(vip.findViewById(R.id.check_in_layout).isShown());
        Accounts.click(vip, R.id.btn_buy);
        assertEquals("9.99", ((TextView) vip.findViewById(R.id.tvValue)).getText().toString());
        WalletSteps.waitForText(vip, "GooglePay"); // the pay channels come from the server
        Accounts.click(vip, R.id.buttonPay);
        AppDriver.waitFor("billing's refusal", 5000, () -> WalletSteps.toasts().contains("Payment failed"));
        JsonObject order = lastOrder();
        assertEquals("0", order.get("orderStatus").getAsString());
        assertEquals("VIP 30 days", order.get("nickName").getAsString());
        vip.finish();
        vip = WalletSteps.openFromMe("VIP center", VIPCenterActivity.class);
        WalletSteps.waitForText(vip, "Not a VIP");

        assertTrue(StubBackend.orderPaidByBilling(order.get("gid").getAsString()));
        vip.finish();
        VIPCenterActivity paid = WalletSteps.openFromMe("VIP center", VIPCenterActivity.class);
        WalletSteps.waitForText(paid, "Receive");
        assertEquals("VIP", ((TextView) paid.findViewById(R.id.tv_vip_status)).getText().toString());
        Accounts.click(paid, R.id.btn_check_in);
        WalletSteps.waitForText(paid, "Received");
        assertFalse(paid.findViewById(R.id.btn_check_in).isEnabled());
        assertEquals(cards + 5, cards());
    }

    private static int cards() {
        return WalletSteps.api("wallet/cards").getAsJsonObject("data").get("cardCount").getAsInt();
    }

    /** The user's newest order as the backend keeps it. */
    private static JsonObject lastOrder() {
        return WalletSteps.api("record/orders").getAsJsonArray("data").get(0).getAsJsonObject();
    }
}
