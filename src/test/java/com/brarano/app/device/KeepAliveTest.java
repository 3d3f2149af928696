package com.brarano.app.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;

import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.DeviceSteps;
import com.brarano.app.ui.KeepAlive.WhiteService;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A host's app keeps a service in the foreground while it is in the background, and stops it on return. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    static {
        System.setProperty("stub.config.appstore", "1");
    }

    @Test
    public void theKeepAliveServiceRunsWhileTheAppIsInTheBackground() {
        DeviceSteps.hostLogIn("mia@host.example");
        DeviceSteps.startedServices();
        List<Activity> screens = DeviceSteps.home();
        Intent start = DeviceSteps.startedServices().get(0);
        assertEquals(WhiteService.class.getName(), start.getComponent().getClassName());
        assertEquals("start", start.getAction());
        WhiteService service = Robolectric.buildService(WhiteService.class, start).create().startCommand(0, 1).get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals(service.getString(R.string.alive_text), shadowOf(shown).getContentText().toString());

        DeviceSteps.back(screens);
        Intent stop = DeviceSteps.startedServices().get(0);
        assertEquals(WhiteService.class.getName(), stop.getComponent().getClassName());
        assertEquals("stop", stop.getAction());
    }
}
