package com.brarano.app.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.WalletSteps;
import com.brarano.app.ui.videogame.CallHistoryActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The call history from the "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class CallHistoryTest {

    @Test
    public void aCallTheUserNeverAnsweredShowsInTheHistory() {
        Accounts.User me = WalletSteps.signIn();
        String gid = WalletSteps.hostCallsAndHangsUp("sofia@host.example", "host-sofia-1", me.uid);

        CallHistoryActivity history = WalletSteps.openFromMe("Chat history", CallHistoryActivity.class);
        WalletSteps.waitForText(history, "Sofia");
        WalletSteps.waitForText(history, gid);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.llUnCall).getVisibility());
    }

    @Test
    public void aDeletedRecordIsGoneAndStaysGone() {
        Accounts.User me = WalletSteps.signIn();
        WalletSteps.hostCallsAndHangsUp("mia@host.example", "host-mia-1", me.uid);
        WalletSteps.hostCallsAndHangsUp("sofia@host.example", "host-sofia-1", me.uid);
        CallHistoryActivity history = WalletSteps.openFromMe("Chat history", CallHistoryActivity.class);
        WalletSteps.waitForText(history, "Mia");
        RecyclerView list = history.findViewById(R.id.recyclerView);
        int records = list.getAdapter().getItemCount();

        Accounts.click(history, R.id.btnRight);
        WalletSteps.tap(history, "Mia");
        Accounts.click(history, R.id.btnOK);
        AppDriver.waitFor("the record to go", 5000, () -> list.getAdapter().getItemCount() == records - 1
                && !AppDriver.texts(history).contains("Mia"));

        history.finish();
        CallHistoryActivity again = WalletSteps.openFromMe("Chat history", CallHistoryActivity.class);
        WalletSteps.waitForText(again, "Sofia");
        assertEquals(records - 1, ((RecyclerView) again.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertFalse(AppDriver.texts(again).contains("Mia"));
    }
}
