package com.brarano.app.wallet;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.WalletSteps;
import com.brarano.app.ui.videogame.VideoCardDetailActivity;
import com.brarano.app.ui.videogame.VideoCardPayActivity;
import com.brarano.app.ui.videogame.VideoCardRecordListActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.StubBackend;

/** The card transaction history and a record's detail. */
@RunWith(RobolectricTestRunner.class)
public class CardRecordsTest {

    @Test
    public void aRechargeShowsInTheCardRecordsWithItsBalance() {
        WalletSteps.signIn();
        int cards = WalletSteps.api("wallet/cards").getAsJsonObject("data").get("cardCount").getAsInt();
        VideoCardPayActivity pay = WalletSteps.openFromMe("My coins", VideoCardPayActivity.class);
        WalletSteps.waitForText(pay, "0.99");
        WalletSteps.tap(pay, "0.99");
        Accounts.click(pay, R.id.buttonPay);
        AppDriver.waitFor("billing's refusal", 5000, () -> WalletSteps.toasts().contains("Payment failed"));
        String orderNo = WalletSteps.api("record/orders").getAsJsonArray("data").get(0).getAsJsonObject().get("gid").getAsString();
        StubBackend.orderPaidByBilling(orderNo);

        Accounts.click(pay, R.id.btnRight);
        VideoCardRecordListActivity records = AppDriver.next(VideoCardRecordListActivity.class, 5000);
        WalletSteps.waitForText(records, "Recharge");
        WalletSteps.waitForText(records, "+60");
        WalletSteps.tap(records, "Recharge");
        VideoCardDetailActivity detail = AppDriver.next(VideoCardDetailActivity.class, 5000);
        WalletSteps.waitForText(detail, "" + (cards + 60));
        assertEquals("+60", ((TextView) detail.findViewById(R.id.tvNum)).getText().toString());
        assertEquals("order " + orderNo, ((TextView) detail.findViewById(R.id.tvRemark)).getText().toString());
    }
}
