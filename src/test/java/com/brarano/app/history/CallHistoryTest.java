package com.brarano.app.history;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.WalletSteps;
import com.brarano.app.ui.videogame.CallHistoryActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 19: the call history from the "me" tab. */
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
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.llUnCall).getVisibility());
    }
}
