package com.brarano.app.update;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.StubBackend;

/** A forced update offers no way out. */
@RunWith(RobolectricTestRunner.class)
public class ForcedUpdateTest {

    @Test
    public void aForcedUpdateCanNotBeTurnedDown() {
        AppDriver.backend();
        StubBackend.publishRelease("9.0.0", "vikko-9.0.0.apk", "Required.", true);
        Accounts.signUp();
        Dialog offer = UpdateTest.offer();
        assertTrue(UpdateTest.content(offer).contains("Required."));
        assertFalse(offer.findViewById(R.id.buttonCancel).isShown());
        assertFalse(shadowOf(offer).isCancelable());
    }
}
