package com.brarano.app.device;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.DeviceSteps;
import com.brarano.app.ui.KeepAlive.LiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** With the app in the background, the screen going off brings up the one-pixel screen, and on again takes it away. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveRulesTest {

    static {
        System.setProperty("stub.config.appstore", "1");
    }

    @Test
    public void theOnePixelScreenLivesWhileTheScreenIsOff() {
        DeviceSteps.hostLogIn("lena@host.example");
        DeviceSteps.home();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        LiveActivity live = DeviceSteps.opened(LiveActivity.class);
        assertTrue(DeviceSteps.startedServices().size() > 0);

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        AppDriver.idle(50);
        assertTrue(live.isFinishing());
    }
}
