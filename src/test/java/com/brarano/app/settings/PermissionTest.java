package com.brarano.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.DeviceSteps;
import com.brarano.app.ui.MainTabActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** A host is asked for the camera and microphone; refusing them brings the way to the app's settings. */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    static {
        System.setProperty("stub.config.appstore", "1");
    }

    @Test
    public void aHostWhoRefusesTheCameraIsShownTheWayToTheSettings() {
        MainTabActivity tabs = DeviceSteps.hostLogIn("sofia@host.example");
        AppDriver.waitFor("the permission request", 5000, () -> shadowOf(tabs).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(tabs).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), Arrays.asList(asked.requestedPermissions));

        tabs.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        assertEquals(tabs.getString(R.string.perm_camera), ((TextView) hint.findViewById(R.id.tvTitle)).getText().toString());
        hint.findViewById(R.id.buttonOK).performClick();
        assertEquals("package:com.vikko.im", DeviceSteps.asked(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).getDataString());
    }
}
