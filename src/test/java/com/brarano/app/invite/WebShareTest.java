package com.brarano.app.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.PeopleSteps;
import com.brarano.app.testing.ShareSteps;
import com.brarano.app.ui.WebActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import social.auth.sdk.SsoManager;
import social.auth.sdk.SsoPlatform;

/**
 * A web page's share to Facebook tells the page it failed unless the user has a Facebook account. Only the
 * site that the app opened talks with the app; the page's alerts are answered.
 */
@RunWith(RobolectricTestRunner.class)
public class WebShareTest {

    @Test
    public void theWebPageHearsWhetherItsShareWentOut() {
        Accounts.User user = Accounts.signUp();
        Activity main = Accounts.main();
        Accounts.click(main, R.id.rb_me);
        Accounts.click(main, R.id.followLayout);
        WebActivity page = AppDriver.next(WebActivity.class, 5000);

        share(page);
        assertEquals("javascript:sendServiceResultToWeb('share', '1', '110')", shadowOf(ShareSteps.webView(page)).getLastLoadedUrl());

        SsoManager.setAccount(SsoPlatform.FACEBOOK, Collections.singletonMap("id", "fb-1"));
        share(page);
        assertEquals("javascript:sendServiceResultToWeb('share', '0', '110')", shadowOf(ShareSteps.webView(page)).getLastLoadedUrl());
        SsoManager.setAccount(SsoPlatform.FACEBOOK, null);

        WebView view = ShareSteps.webView(page);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
        WebActivity.JsBridge bridge = (WebActivity.JsBridge) shadowOf(view).getJavascriptInterface("jscall");
        assertEquals(user.uid, bridge.getUserId());
        shadowOf(view).getWebViewClient().onPageStarted(view, "http://pages.example/", null);
        assertNull(bridge.getUserId());
        assertNull(bridge.getDataFromClient("DT_ALLINFO"));
        share(page);
        assertEquals("javascript:sendServiceResultToWeb('share', '0', '110')", shadowOf(view).getLastLoadedUrl());

        boolean[] answered = {false};
        shadowOf(view).getWebChromeClient().onJsAlert(view, "http://pages.example/", "Saved", new JsResult(r -> answered[0] = true));
        PeopleSteps.tap(PeopleSteps.dialog(), page.getString(R.string.confirm));
        assertTrue(answered[0]);
    }

    private static void share(Activity page) {
        ShareSteps.pageAsks(page, "share", "link", "http://invite.example/u", "title", "Join me", "desc", "Video chat", "sourcetype", "110");
        AppDriver.idle(300);
    }
}
