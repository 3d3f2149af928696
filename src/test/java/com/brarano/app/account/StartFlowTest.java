package com.brarano.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brarano.app.core.MeowApp;
import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the app's start registers the device, opens the login page, and later signs a stored user in again. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Test
    public void startRegistersTheDeviceThenLogsTheStoredUserInAgain() {
        Accounts.startPage();
        String device = AppPrefs.getDeviceId();
        assertTrue("device id the server gave: " + device, device != null && device.startsWith("d"));

        Accounts.User u = Accounts.signUp();
        String session = MeowApp.getInstance().getDeviceToken();

        Activity next = Accounts.relaunch();
        assertTrue(next instanceof MainTabActivity);
        AppDriver.waitFor("a new session", 5000, () -> !session.equals(MeowApp.getInstance().getDeviceToken()));
        assertEquals(u.uid, MeowApp.getInstance().getUid());
        assertEquals(device, AppPrefs.getDeviceId());
    }
}
