package com.brarano.app;

import android.app.Activity;

import com.brarano.app.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): the stand-in backend, then the app under Robolectric from its launcher, on to
 * the screen that the start flow opens; prints that screen's texts and saves a picture of it in target/.
 * Not a test: surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("backend: " + AppDriver.backend());
        Activity screen = AppDriver.launch();
        AppDriver.idle(500);
        System.out.println("screen: " + screen.getClass().getName());
        for (String t : AppDriver.texts(screen)) {
            System.out.println("  " + t);
        }
        File png = AppDriver.screenshot(screen, new File("target/start-screen.png"));
        System.out.println("picture: " + png.getPath());
    }
}
