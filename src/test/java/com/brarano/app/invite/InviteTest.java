package com.brarano.app.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.ShareSteps;
import com.brarano.app.testing.WalletSteps;
import com.brarano.app.ui.WebActivity;
import com.brarano.app.ui.videogame.VideoExChangeCodeActivity;
import com.google.gson.JsonObject;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Inviting friends from the Me page, and redeeming a friend's invite code for the reward. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Test
    public void theInviteIsSharedAndAFriendsCodeRedeemedForCards() {
        String miasCode = ShareSteps.inviteCodeOf("mia@host.example", "host-mia-1");
        Accounts.User u = Accounts.signUp();
        Activity main = Accounts.main();
        Accounts.click(main, R.id.rb_me);
        AppDriver.waitFor("the Me page", 5000, () -> main.findViewById(R.id.ibSetting) != null);
        Accounts.click(main, R.id.ibSetting);
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(u.uid));

        Accounts.click(main, R.id.followLayout);
        WebActivity help = AppDriver.next(WebActivity.class, 5000);
        ShareSteps.pageAsks(help, "video_ex_code");
        VideoExChangeCodeActivity redeem = AppDriver.next(VideoExChangeCodeActivity.class, 5000);
        Accounts.text(redeem, R.id.etCode, miasCode);
        Accounts.click(redeem, R.id.btnOk);
        EditText code = redeem.findViewById(R.id.etCode);
        AppDriver.waitFor("the code to be taken", 5000, () -> !code.isEnabled());
        assertEquals(miasCode, code.getText().toString());
        assertFalse(redeem.findViewById(R.id.btnOk).isEnabled());
        Accounts.click(redeem, R.id.ivShare);
        Intent shared = Accounts.started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", shared.getType());
        assertEquals("Join me with the invite code " + miasCode + " and get 10 cards", shared.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals(30, WalletSteps.api("wallet/cards").getAsJsonObject("data").get("cardCount").getAsInt());
        JsonObject invite = WalletSteps.api("invite").getAsJsonObject("data");
        assertEquals(miasCode, invite.get("inviteCode").getAsString());
        assertEquals(10, invite.get("cardCount").getAsInt());
    }
}
