package com.brarano.app.call;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.CallSteps;
import com.brarano.app.testing.WalletSteps;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.videogame.CallChatActivity;
import com.brarano.app.ui.videogame.RandomMatchActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class MatchProbeTest {
    @Test
    public void probe() {
        ShadowChoreographer.setPaused(true);
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Accounts.signUp();
        MainTabActivity main = Accounts.main();
        AppDriver.idle(1000);
        ViewGroup banner = (ViewGroup) main.findViewById(R.id.bvBanner);
        System.out.println("PROBE banner=" + banner + " shown=" + (banner == null ? null : banner.isShown()));
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        System.out.println("PROBE pages=" + pager.getAdapter().getCount() + " children=" + pager.getChildCount());
        pager.setCurrentItem(1, false);
        AppDriver.idle(100);
        CallSteps.forgetStarted();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View c = pager.getChildAt(i);
            System.out.println("PROBE child " + i + " left=" + c.getLeft() + " scroll=" + pager.getScrollX());
            if (c.getLeft() == pager.getScrollX()) c.performClick();
        }
        RandomMatchActivity match = AppDriver.next(RandomMatchActivity.class, 5000);
        AppDriver.idle(500);
        System.out.println("PROBE match=" + AppDriver.texts(match));
        CallChatActivity call = AppDriver.next(CallChatActivity.class, 5000);
        AppDriver.idle(1000);
        System.out.println("PROBE call=" + AppDriver.texts(call) + " state=" + CallProbeTest.field(call, "chatState"));
        System.out.println("PROBE cards=" + WalletSteps.api("wallet/cards"));
    }
}
