package com.brarano.app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.CallSteps;
import com.brarano.app.ui.videogame.CallChatActivity;
import com.brarano.app.ui.videogame.RandomMatchActivity;
import com.google.gson.JsonObject;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.Period;

/** A random match from the discover tab's banner, the matched host (her name, her age), her call, and leaving the match. */
@RunWith(RobolectricTestRunner.class)
public class RandomMatchTest {

    @Test
    public void aMatchedHostAnswersAndTheMatchIsLeft() {
        Accounts.signUp();
        CallSteps.tapBanner(Accounts.main(), 1);
        RandomMatchActivity match = AppDriver.next(RandomMatchActivity.class, 5000);
        AppDriver.waitFor("a match", 5000, () -> match.findViewById(R.id.layoutMatchUser).isShown());
        String host = CallSteps.text(match, R.id.tv_nickname);
        int price = host.equals("Mia") ? 10 : host.equals("Lena") ? 20 : -1;
        assertTrue(host + " is not one of the hosts free now", price > 0);
        // her age, worked out from the birthday that the match's call data carries
        LocalDate born = host.equals("Mia") ? LocalDate.of(1998, 4, 12) : LocalDate.of(1996, 9, 30);
        assertEquals(String.valueOf(Period.between(born, LocalDate.now()).getYears()), CallSteps.text(match, R.id.tv_age));

        // the host answers: the call screen opens in the match's call
        CallChatActivity call = AppDriver.next(CallChatActivity.class, 5000);
        AppDriver.waitFor("the match's call", 5000, () -> CallSteps.talking(call));
        assertTrue(call.findViewById(R.id.rlMatch).isShown());

        Accounts.click(call, R.id.ivMatchQuit);
        CallSteps.confirm();
        AppDriver.waitFor("the match to end", 5000, () -> !CallSteps.talking(call));
        assertTrue(match.isFinishing());
        assertEquals(20 - price, CallSteps.cards());
        JsonObject made = CallSteps.lastCall();
        assertEquals(host, made.get("nickName").getAsString());
        assertEquals(-price, made.get("diamond").getAsInt());
    }
}
