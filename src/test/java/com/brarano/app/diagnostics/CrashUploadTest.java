package com.brarano.app.diagnostics;

import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.brarano.app.data.MediaCache;
import com.brarano.app.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The crash logs an earlier run left are uploaded when the app starts, and then deleted. */
@RunWith(RobolectricTestRunner.class)
public class CrashUploadTest {

    @Test
    public void anEarlierCrashLogIsUploadedAtTheStart() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String fault = "java.lang.IllegalStateException: earlier-" + System.nanoTime();
        File log = new File(MediaCache.getTypeDir(7), "0-IllegalStateException-01-02-03-04-05.txt");
        Files.write(log.toPath(), fault.getBytes(StandardCharsets.UTF_8));

        AppDriver.launch();
        AppDriver.waitFor("the upload", 5000, () -> !log.exists());
        File[] kept = new File(System.getProperty("stub.files", "target/stub-backend/files")).listFiles();
        boolean held = false;
        for (File f : kept) {
            held |= f.getName().endsWith(".txt") && new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).equals(fault);
        }
        assertTrue(held);
    }
}
