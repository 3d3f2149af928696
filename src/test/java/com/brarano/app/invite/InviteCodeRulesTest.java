package com.brarano.app.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.ShareSteps;
import com.brarano.app.testing.WalletSteps;
import com.brarano.app.ui.WebActivity;
import com.brarano.app.ui.videogame.VideoExChangeCodeActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A code that is no one's, or one's own, gives nothing; a taken code stays taken. */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeRulesTest {

    @Test
    public void onlyAnotherUsersCodeIsTakenAndOnlyOnce() {
        String lenasCode = ShareSteps.inviteCodeOf("lena@host.example", "host-lena-1");
        Accounts.signUp();
        String myCode = WalletSteps.api("invite").getAsJsonObject("data").get("myCode").getAsString();
        VideoExChangeCodeActivity redeem = openRedeem();
        EditText code = redeem.findViewById(R.id.etCode);
        for (String refused : new String[]{"000000", myCode}) {
            Accounts.text(redeem, R.id.etCode, refused);
            Accounts.click(redeem, R.id.btnOk);
            AppDriver.idle(500);
            assertTrue(code.isEnabled());
            assertEquals(20, cards());
        }

        Accounts.text(redeem, R.id.etCode, lenasCode);
        Accounts.click(redeem, R.id.btnOk);
        AppDriver.waitFor("the code to be taken", 5000, () -> !code.isEnabled());
        assertEquals(30, cards());
        redeem.finish();
        Accounts.settle();
        VideoExChangeCodeActivity again = openRedeem();
        assertEquals(lenasCode, ((EditText) again.findViewById(R.id.etCode)).getText().toString());
        assertFalse(again.findViewById(R.id.btnOk).isEnabled());
    }

    private static VideoExChangeCodeActivity openRedeem() {
        Activity main = Accounts.main();
        Accounts.click(main, R.id.rb_me);
        Accounts.click(main, R.id.followLayout);
        WebActivity help = AppDriver.next(WebActivity.class, 5000);
        ShareSteps.pageAsks(help, "video_ex_code");
        return AppDriver.next(VideoExChangeCodeActivity.class, 5000);
    }

    private static int cards() {
        return WalletSteps.api("wallet/cards").getAsJsonObject("data").get("cardCount").getAsInt();
    }
}
