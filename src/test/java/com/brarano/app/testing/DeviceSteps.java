package com.brarano.app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.brarano.app.ui.GoogleStartActivity;
import com.brarano.app.ui.MainTabActivity;
import com.vikko.im.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Steps of the device around the app: a host of the seed signing in by e-mail (the app shows its e-mail login
 * when the server's "appstore" switch is on: -Dstub.config.appstore=1 before the backend starts), the home key
 * that sends the app's screens to the background, and the way back.
 */
public final class DeviceSteps {

    private static final Set<Activity> started = new LinkedHashSet<>();
    private static Application watched;

    private DeviceSteps() {
    }

    /** A seed host signs in from the app's start with the code sent to its e-mail address; returns the main tabs. */
    public static MainTabActivity hostLogIn(String email) {
        watch();
        Activity page = AppDriver.launch();
        if (!(page instanceof GoogleStartActivity)) {
            throw new AssertionError("the app opened " + page.getClass().getSimpleName() + " instead of the e-mail login");
        }
        Accounts.click(page, R.id.btn_goto_login);
        Accounts.text(page, R.id.etLoginEmail, email);
        Accounts.click(page, R.id.tvLoginGc);
        Accounts.text(page, R.id.etLoginPassword, Accounts.codeFor(email));
        Accounts.click(page, R.id.btn_login);
        MainTabActivity tabs = AppDriver.next(MainTabActivity.class, 5000);
        Accounts.settle();
        return tabs;
    }

    /** The home key: each started screen of the app is paused and stopped; returns them. */
    public static List<Activity> home() {
        List<Activity> screens = new ArrayList<>(started);
        for (Activity a : screens) {
            controller(a).pause().stop();
        }
        AppDriver.idle(50);
        return screens;
    }

    /** Back to the app: the screens that the home key stopped start again. */
    public static void back(List<Activity> screens) {
        for (Activity a : screens) {
            controller(a).restart().start().resume();
        }
        AppDriver.idle(50);
    }

    /** Waits for the app to start a screen of this class (passing over the others it starts) and brings it up. */
    public static <T extends Activity> T opened(Class<T> type) {
        return AppDriver.open(type, started(i -> i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())));
    }

    /** Waits for the app to start a screen of the system or another app, one that the intent's action names. */
    public static Intent asked(String action) {
        return started(i -> action.equals(i.getAction()));
    }

    private static Intent started(java.util.function.Predicate<Intent> which) {
        Intent[] found = new Intent[1];
        AppDriver.waitFor("a screen to start", 5000, () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && which.test(i)) {
                found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The services that the app started since the last call, oldest first. */
    public static List<Intent> startedServices() {
        AppDriver.idle(50);
        List<Intent> out = new ArrayList<>();
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            out.add(0, i);
        }
        return out;
    }

    private static ActivityController<?> controller(Activity a) {
        return ReflectionHelpers.getField(shadowOf(a), "controller");
    }

    private static void watch() {
        Application app = RuntimeEnvironment.getApplication();
        if (watched == app) {
            return;
        }
        watched = app;
        started.clear();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { started.add(a); }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { started.remove(a); }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { started.remove(a); }
        });
    }
}
