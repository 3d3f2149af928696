package com.brarano.app.google;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.DeviceSteps;
import com.brarano.app.testing.WalletSteps;
import com.brarano.app.ui.videogame.ApplyMasterActivity;
import com.google.gson.JsonObject;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * In the app's Google variant, a woman who signs up is taken to the host application; her intro clip
 * uploads, and Apply submits it to the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class HostApplicationTest {

    @Test
    public void aWomanSigningUpAppliesToBeAHost() throws Exception {
        Accounts.fillRegistration(Accounts.registration(Accounts.newUser()), "Ada", R.id.checkBoxWoman);
        // the e-mail login page below opens the main tabs too: the host application is waited for among the screens
        ApplyMasterActivity apply = DeviceSteps.opened(ApplyMasterActivity.class);

        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "intro.mp4");
        Files.write(clip.toPath(), "an intro clip".getBytes("UTF-8"));
        Accounts.click(apply, R.id.ibBottom);
        WalletSteps.choose("Upload from gallery");
        ArrayList<String> picked = new ArrayList<>();
        picked.add(clip.getPath());
        Accounts.answer(apply, Accounts.started(), new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        AppDriver.waitFor("the clip's upload", 5000, () -> !ShadowDialog.getLatestDialog().isShowing());
        Accounts.click(apply, R.id.buttonFirst);

        AppDriver.waitFor("the application's answer", 5000, () -> WalletSteps.toasts().contains("Application submitted"));
        JsonObject info = WalletSteps.api("host/apply/info").getAsJsonObject("data");
        assertEquals("1", info.get("auth_state").getAsString());
    }
}
