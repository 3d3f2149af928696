package com.brarano.app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarano.app.log.ApiUrls;
import com.chatparty.io.ui.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.backend.StubBackend;

/**
 * Runs the app as its host would: the stand-in backend in this process, the launcher activity, the main looper
 * let run while the app's own threads talk to the backend, and each activity that the app starts brought up in turn.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** Starts the stand-in backend (once per process) and points the app's addresses at it. */
    public static String backend() {
        try {
            String base = StubBackend.start();
            System.setProperty(ApiUrls.BASE_PROPERTY, base);
            if (!base.equals(ApiUrls.getBase())) {
                ApiUrls.setBase(base);
            }
            return base;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Launches the launcher activity and follows the start flow to the next screen. */
    public static Activity launch() {
        backend();
        // frames come only as the looper's clock moves: an endless animation can't hold the looper
        ShadowChoreographer.setPaused(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        return next(Activity.class, 5000);
    }

    /** Lets the main looper run for a while (its delayed tasks too), with the app's other threads going on. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper();
            sleep(10);
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        } while (System.currentTimeMillis() < end);
    }

    /** How many times the timeouts the tests give (for a quick machine) a slow machine may take. */
    public static final int SLACK = 3;

    /** The activity brought up last, whose texts a timed-out wait reports. */
    private static Activity shown;

    /** Runs the main looper until the condition holds; fails after the timeout (times {@link #SLACK}). */
    public static void waitFor(String what, long timeoutMillis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMillis * SLACK;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + (shown == null ? "" : "; on screen: " + texts(shown)));
            }
            idle(20);
        }
    }

    /** Waits for the app to start an activity, then creates, starts and resumes it as the system would. */
    public static <T extends Activity> T next(Class<T> type, long timeoutMillis) {
        Intent[] started = new Intent[1];
        waitFor("an activity to start", timeoutMillis, () -> {
            started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started[0] != null;
        });
        return open(type, started[0]);
    }

    /** Brings up the activity that an intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(cls, intent).setup().get();
            shown = a;
            idle(50);
            if (!type.isInstance(a)) {
                throw new AssertionError("expected " + type.getSimpleName() + " but the app opened " + cls.getSimpleName());
            }
            return (T) a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts shown on screen, in layout order. */
    public static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity a, File file) throws java.io.IOException {
        View root = a.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        file.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return file;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
