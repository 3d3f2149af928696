package com.brarano.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.WalletSteps;
import com.brarano.app.ui.WebActivity;
import com.brarano.app.ui.videogame.CallHistoryActivity;
import com.brarano.app.ui.videogame.DailyEarnActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Today's earnings statistics, which the wallet page opens (its script's call made by the test). */
@RunWith(RobolectricTestRunner.class)
public class EarningsTest {

    @Test
    public void todaysStatisticsCountAMissedCallAndListIt() {
        Accounts.User me = WalletSteps.signIn();
        WalletSteps.hostCallsAndHangsUp("sofia@host.example", "host-sofia-1", me.uid);
        Accounts.click(Accounts.main(), R.id.rb_me);
        Accounts.click(Accounts.main(), R.id.followingLayout);
        WebActivity web = AppDriver.next(WebActivity.class, 5000);
        WebActivity.JsBridge page = (WebActivity.JsBridge) shadowOf((WebView) web.findViewById(R.id.webView)).getJavascriptInterface("jscall");
        page.sendEventToClient("EVT_S2C_JUMP", "{\"jumpui\":{\"page_id\":\"daily_earning\"}}");

        DailyEarnActivity earnings = AppDriver.next(DailyEarnActivity.class, 5000);
        TextView missed = earnings.findViewById(R.id.tvMsNum);
        AppDriver.waitFor("today's statistics", 5000, () -> "1".contentEquals(missed.getText()));
        Accounts.click(earnings, R.id.rlMissedCall);
        CallHistoryActivity history = AppDriver.next(CallHistoryActivity.class, 5000);
        WalletSteps.waitForText(history, "Sofia");
    }
}
