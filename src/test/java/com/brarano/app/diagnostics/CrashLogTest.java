package com.brarano.app.diagnostics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.Process;

import com.brarano.app.data.MediaCache;
import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;

/** A crash of the app is written to a crash log (the user, the kind of fault, its trace), and the app ends. */
@RunWith(RobolectricTestRunner.class)
public class CrashLogTest {

    @Test
    public void aCrashIsLoggedAndEndsTheApp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone with its storage in place
        Accounts.User u = Accounts.signUp();
        String fault = "crash-" + System.nanoTime();
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException(fault);
        });
        SecurityManager none = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() { // the process ends here by System.exit, which a test may not let through
            @Override
            public void checkExit(int status) {
                throw new SecurityException("the app ended with " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            crashing.start();
            crashing.join(10000);
        } finally {
            System.setSecurityManager(none);
        }

        File[] logs = new File(MediaCache.getTypeDir(7)).listFiles();
        assertEquals(1, logs.length);
        assertTrue(logs[0].getName(), logs[0].getName().startsWith(u.uid + "-") && logs[0].getName().endsWith(".txt"));
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("IllegalStateException: " + fault));
        assertTrue(log.contains("versionName=8.1.1"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
