package com.brarano.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.brarano.app.log.ApiUrls;
import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.WalletSteps;
import com.brarano.app.ui.WebActivity;
import com.brarano.app.ui.videogame.BindPaypalActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * Withdrawing is the wallet web page's; the app opens it for the user and answers the page's calls (the
 * page's script does not run here: the test makes its calls to the app's bridge, as the page would).
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    @Test
    public void theWalletPageAsksTheAppToWithdrawAndToBindPaypal() {
        Accounts.User me = WalletSteps.signIn();
        Accounts.click(Accounts.main(), R.id.rb_me);
        Accounts.click(Accounts.main(), R.id.followingLayout);
        WebActivity web = AppDriver.next(WebActivity.class, 5000);
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.webView));
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().startsWith(ApiUrls.WALLET_PAGE_URL + "?language="));
        assertTrue(page.getLastLoadedUrl().endsWith("&uId=" + me.uid));

        WebActivity.JsBridge bridge = (WebActivity.JsBridge) page.getJavascriptInterface("jscall");
        String withdraw = "{\"jumpui\":{\"page_id\":\"withDraw\",\"arguments\":{\"diamonds\":\"100\"}}}";
        bridge.sendEventToClient("EVT_S2C_JUMP", withdraw);
        AppDriver.waitFor("the app's refusal to the page (nothing earned yet)", 5000,
                () -> "javascript:sendServiceResultToWeb('withDraw', '0', 'null')".equals(page.getLastLoadedUrl()));
        WalletSteps.hostGivesCrowns("sofia@host.example", "host-sofia-1", me.uid);
        bridge.sendEventToClient("EVT_S2C_JUMP", withdraw);
        AppDriver.waitFor("the app's answer to the page", 5000,
                () -> "javascript:sendServiceResultToWeb('withDraw', '1', 'null')".equals(page.getLastLoadedUrl()));

        bridge.sendEventToClient("EVT_S2C_JUMP", "{\"jumpui\":{\"page_id\":\"bind_paypal\"}}");
        BindPaypalActivity bind = AppDriver.next(BindPaypalActivity.class, 5000);
        Accounts.text(bind, R.id.etPaypal, "me@pay.example");
        Accounts.text(bind, R.id.etPaypal1, "me@pay.exampel");
        Accounts.click(bind, R.id.btnOk);
        assertEquals("Please bind your PayPal account first", WalletSteps.toast());
        assertFalse(bind.isFinishing());
        Accounts.text(bind, R.id.etPaypal1, "me@pay.example");
        Accounts.click(bind, R.id.btnOk);
        assertTrue(bind.isFinishing());
        AppDriver.waitFor("the account back on the page that asked", 5000,
                () -> "javascript:sendServiceResultToWeb('bind_paypal', 'me@pay.example', 'null')".equals(page.getLastLoadedUrl()));
    }
}
