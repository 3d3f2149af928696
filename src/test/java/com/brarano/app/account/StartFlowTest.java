package com.brarano.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brarano.app.core.MeowApp;
import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.util.AppPrefs;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The app's start registers the device, opens the login page, and later signs a stored user in again. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Test
    public void startRegistersTheDeviceThenLogsTheStoredUserInAgain() throws Exception {
        Accounts.startPage();
        String device = AppPrefs.getDeviceId();
        assertTrue("device id the server gave: " + device, device != null && device.startsWith("d"));
        // another phone, installed fresh, registers the way the app does (no device id yet): it gets an id of its own
        Request other = new Request.Builder().url(AppDriver.backend() + "api/device/info").header("device_id", "").build();
        try (Response r = new OkHttpClient().newCall(other).execute()) {
            String id = JsonParser.parseString(r.body().string()).getAsJsonObject().get("deviceId").getAsString();
            assertTrue("the other phone's id: " + id, id.startsWith("d") && !id.equals(device));
        }

        Accounts.User u = Accounts.signUp();
        String session = MeowApp.getInstance().getDeviceToken();

        Activity next = Accounts.relaunch();
        assertTrue(next instanceof MainTabActivity);
        AppDriver.waitFor("a new session", 5000, () -> !session.equals(MeowApp.getInstance().getDeviceToken()));
        assertEquals(u.uid, MeowApp.getInstance().getUid());
        assertEquals(device, AppPrefs.getDeviceId());
    }
}
