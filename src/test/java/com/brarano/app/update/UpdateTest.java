package com.brarano.app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Environment;
import android.widget.TextView;

import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.StubBackend;

/** A newer version on the server's change log is offered, and taking it downloads the package. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Test
    public void aNewerVersionIsOfferedAndItsPackageDownloaded() {
        String base = AppDriver.backend();
        StubBackend.publishRelease("8.2.0", "vikko-8.2.0.apk", "Faster calls.", false);
        Accounts.signUp();
        Dialog offer = offer();
        assertTrue(content(offer).contains("Faster calls."));
        assertTrue(offer.findViewById(R.id.buttonCancel).isShown());

        offer.findViewById(R.id.buttonOK).performClick();
        AppDriver.idle(100);
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        DownloadManager.Request download = shadowOf(dm).getRequest(0);
        assertEquals(base + "files/vikko-8.2.0.apk", shadowOf(download).getUri().toString());
        assertTrue(shadowOf(download).getDestination().getPath().contains(Environment.DIRECTORY_DOWNLOADS));
        assertEquals("vikko-8.2.0.apk", shadowOf(download).getDestination().getLastPathSegment());
    }

    static Dialog offer() {
        AppDriver.waitFor("the update offer", 5000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static String content(Dialog d) {
        TextView t = d.findViewById(R.id.tvContent);
        return t == null ? "" : t.getText().toString();
    }
}
