package com.brarano.app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.CountryCodeActivity;
import com.brarano.app.ui.GoogleStartActivity;
import com.brarano.app.ui.KeepAlive.KeepAliveManager;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.StartActivity;
import com.brarano.app.ui.videogame.RegisterActivity;
import com.brarano.app.ui.videogame.VideoOtherSettingActivity;
import com.vikko.im.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stub.backend.StubBackend;

/**
 * Signs users up and in through the app's own screens, from the app's start: the phone page (StartActivity),
 * the code the stand-in backend "sent", the registration form (RegisterActivity) and on to the main tabs.
 */
public final class Accounts {

    /** A user made by {@link #signUp()}: the country code the phone page showed, the phone number and password typed, the uid given. */
    public static final class User {
        public String countryCode;
        public final String phone;
        public final String password;
        public final String nickName;
        public String uid;

        public User(String phone, String password, String nickName) {
            this.phone = phone;
            this.password = password;
            this.nickName = nickName;
        }

        /** The key the backend files the phone under, e.g. "+15550001001" (for StubBackend.issuedCode). */
        public String phoneKey() {
            return "+" + countryCode + phone;
        }
    }

    /** A 1x1 PNG, the photo the user picks for the avatar. */
    private static final byte[] PHOTO = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private static final AtomicInteger SEQ = new AtomicInteger();
    /** The main tabs the last sign-up or log-in reached. */
    private static MainTabActivity main;
    private static final List<Activity> live = new ArrayList<>();
    private static Application watched;

    private Accounts() {
    }

    /** Signs up a new user with a new phone number and brings up the main tabs; see {@link #main()}. */
    public static User signUp() {
        User u = newUser();
        fillRegistration(registration(u), u.nickName);
        main = AppDriver.next(MainTabActivity.class, 5000);
        u.uid = signedIn();
        return u;
    }

    /** A new user's phone number, password and nickname, not signed up yet. */
    public static User newUser() {
        int n = SEQ.incrementAndGet();
        return new User(String.format("555%07d", (System.nanoTime() / 1000 + n) % 10000000), "pass" + n + "word", "User" + n);
    }

    /**
     * From the app's start to the registration form of a new user: the phone page, the number and the code sent to
     * it; or, in the app's Google variant (its login page is the e-mail/Google/Facebook one), the e-mail sign-up with
     * an address made of the number and the code sent to it.
     */
    public static RegisterActivity registration(User u) {
        ShadowBuild.setManufacturer("HUAWEI");
        Activity page = loginPage(relaunch());
        if (page instanceof GoogleStartActivity) {
            String email = u.phone + "@mail.example";
            click(page, R.id.btn_goto_sign_up);
            text(page, R.id.etEmail, email);
            click(page, R.id.tvLogupGc);
            text(page, R.id.etRepeatPassword, codeFor(email));
            click(page, R.id.btn_sign_up);
        } else {
            StartActivity start = (StartActivity) page;
            typePhone(start, u);
            AppDriver.waitFor("the sign-up fields", 5000, () -> visible(start, R.id.layoutPassword) && visible(start, R.id.layoutVerifyCode));
            text(start, R.id.etVerifyCode, codeFor(u.phoneKey()));
            text(start, R.id.etPassword, u.password);
            click(start, R.id.btnOK2);
        }
        return AppDriver.next(RegisterActivity.class, 5000);
    }

    /** Logs a user back in from the app's start, by phone and password (the page asks a password of countries other than 86), and brings up the main tabs. */
    public static MainTabActivity logIn(User u) {
        StartActivity start = startPage();
        typePhone(start, u);
        AppDriver.waitFor("the password field", 5000, () -> visible(start, R.id.layoutPassword));
        text(start, R.id.etPassword, u.password);
        click(start, R.id.btnOK2);
        main = AppDriver.next(MainTabActivity.class, 5000);
        signedIn();
        return main;
    }

    /** The main tabs that the last {@link #signUp()} or {@link #logIn} reached. */
    public static MainTabActivity main() {
        return main;
    }

    /**
     * The app from its start to the phone page (logging out first when a user is still signed in); the device is
     * one whose phone fields the page shows.
     */
    public static StartActivity startPage() {
        ShadowBuild.setManufacturer("HUAWEI");
        Activity a = loginPage(relaunch());
        if (!(a instanceof StartActivity)) {
            throw new AssertionError("the app opened " + a.getClass().getSimpleName() + " instead of the phone page");
        }
        return (StartActivity) a;
    }

    /** The user leaves the app (its screens close) and starts it again from the launcher; returns the screen it opens. */
    public static Activity relaunch() {
        settle();
        for (Activity open : new ArrayList<>(live)) {
            open.finish();
        }
        settle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return AppDriver.launch();
    }

    /** The login page: the screen given, or when that is the main tabs (a user still signed in), the page after logging out. */
    public static Activity loginPage(Activity screen) {
        return screen instanceof MainTabActivity ? logOut((MainTabActivity) screen) : screen;
    }

    /** Logs out as the user does (Me, Settings, Log out, OK) and returns the login page that the app opens. */
    public static Activity logOut(MainTabActivity tabs) {
        click(tabs, R.id.rb_me);
        clickText(tabs, tabs.getString(R.string.action_setting));
        Activity settings = AppDriver.next(VideoOtherSettingActivity.class, 5000);
        click(settings, R.id.layoutQuit);
        Dialog hint = ShadowDialog.getLatestDialog();
        hint.findViewById(R.id.buttonOK).performClick();
        return loginPage();
    }

    /** Waits for the app to open its login page (skipping other screens it starts meanwhile) and brings it up. */
    public static Activity loginPage() {
        Intent[] page = new Intent[1];
        AppDriver.waitFor("the login page", 5000, () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            String name = i == null ? "" : i.getComponent().getClassName();
            if (name.equals(StartActivity.class.getName()) || name.equals(GoogleStartActivity.class.getName())) {
                page[0] = i;
            }
            return page[0] != null;
        });
        settle();
        return AppDriver.open(Activity.class, page[0]);
    }

    /** Types the number and taps the button that asks the backend about it. */
    public static void typePhone(StartActivity start, User u) {
        if (u.countryCode == null) {
            u.countryCode = ((TextView) start.findViewById(R.id.tvCountryCode)).getText().toString().replace("+", "");
        }
        text(start, R.id.etUsername, u.phone);
        click(start, R.id.btnOK0);
    }

    /** Waits for the code the backend sent to a phone ("+1555...") or an e-mail address. */
    public static String codeFor(String phoneOrEmail) {
        String[] code = new String[1];
        AppDriver.waitFor("a code for " + phoneOrEmail, 5000, () -> (code[0] = StubBackend.issuedCode(phoneOrEmail)) != null);
        return code[0];
    }

    /** Fills the registration form (a photo, the nickname, age 25, man) and sends it. */
    public static void fillRegistration(RegisterActivity reg, String nickName) {
        fillRegistration(reg, nickName, R.id.checkBoxMan);
    }

    /** The same, with the gender box given (R.id.checkBoxMan or R.id.checkBoxWoman). */
    public static void fillRegistration(RegisterActivity reg, String nickName, int gender) {
        pickAvatar(reg);
        text(reg, R.id.etNickName, nickName);
        text(reg, R.id.etAge, "25");
        click(reg, gender);
        click(reg, R.id.buttonOK);
    }

    /** Picks the avatar of the registration form and waits for its upload. */
    public static void pickAvatar(RegisterActivity reg) {
        pickPhoto(reg, R.id.ivUserHeader);
        String done = reg.getString(R.string.upload_successed);
        AppDriver.waitFor("the avatar upload", 5000, () -> done.contentEquals(((TextView) reg.findViewById(R.id.tv_upload_icon)).getText()));
    }

    /** Taps the view that picks a photo, answers the photo picker with a picture and the crop screen with its square. */
    public static void pickPhoto(Activity a, int id) {
        click(a, id);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + SEQ.incrementAndGet() + ".png");
        write(photo);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        answer(a, started(), new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
        Intent crop = started();
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        write(new File(out.getPath()));
        answer(a, crop, new Intent());
    }

    /** Types a code sent to the phone into the phone forms' four one-digit boxes. */
    public static void typeCode(Activity form, String code) {
        int[] boxes = {R.id.et_code_1, R.id.et_code_2, R.id.et_code_3, R.id.et_code_4};
        for (int i = 0; i < boxes.length; i++) {
            text(form, boxes[i], code.substring(i, i + 1));
        }
    }

    /** Taps the view that opens the country picker, taps the country in its list, and hands the picker's answer back. */
    public static void pickCountry(Activity from, int id, String country) {
        click(from, id);
        Intent started = started();
        CountryCodeActivity picker = AppDriver.open(CountryCodeActivity.class, started);
        clickText(picker, country);
        AppDriver.waitFor("the picker to close", 5000, picker::isFinishing);
        shadowOf(from).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppDriver.idle(50);
    }

    /** Waits for the app to start a screen (here: one started for a result) and returns its intent. */
    public static Intent started() {
        Intent[] started = new Intent[1];
        AppDriver.waitFor("a screen to start", 5000,
                () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Answers a screen that the activity started for a result with RESULT_OK and the data, as that screen would. */
    public static void answer(Activity from, Intent started, Intent data) {
        shadowOf(from).receiveResult(started, Activity.RESULT_OK, data);
        AppDriver.idle(50);
    }

    public static void text(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
        AppDriver.idle(20);
    }

    /** Taps the view once it shows (the screen lays out as the looper's clock moves on). */
    public static void click(Activity a, int id) {
        AppDriver.waitFor(a.getResources().getResourceEntryName(id) + " to be there to tap", 5000, () -> {
            View shown = a.findViewById(id);
            return shown != null && shown.isShown() && shown.isEnabled();
        });
        View v = a.findViewById(id);
        v.performClick();
        AppDriver.idle(50);
        settle();
    }

    /**
     * Destroys the activities that have finished, as the system does (under Robolectric they would stay
     * created, and stay subscribed to the app's events); the first call starts watching the app's activities.
     */
    public static void settle() {
        Application app = RuntimeEnvironment.getApplication();
        if (watched != app) { // a new test: the screens of the one before end with it
            for (Activity old : new ArrayList<>(live)) {
                ActivityController<?> c = ReflectionHelpers.getField(shadowOf(old), "controller");
                try {
                    old.finish();
                    c.close();
                } catch (RuntimeException e) {
                    // already torn down with its test
                }
            }
            // the screen-state receiver the keep-alive manager registered went with the test before (as with a
            // new process): start that manager afresh, or the next log out would unregister it from this one
            if (watched != null) {
                ReflectionHelpers.setStaticField(KeepAliveManager.class, "instance", ReflectionHelpers.callConstructor(KeepAliveManager.class));
            }
            watched = app;
            live.clear();
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity a, Bundle b) { live.add(a); }
                @Override public void onActivityDestroyed(Activity a) { live.remove(a); }
                @Override public void onActivityStarted(Activity a) { }
                @Override public void onActivityResumed(Activity a) { }
                @Override public void onActivityPaused(Activity a) { }
                @Override public void onActivityStopped(Activity a) { }
                @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            });
        }
        for (Activity a : new ArrayList<>(live)) {
            ActivityController<?> c = ReflectionHelpers.getField(shadowOf(a), "controller");
            if (a.isFinishing() && !a.isDestroyed() && c != null) {
                c.close();
            }
        }
    }

    /** Taps the shown view with this text (or the tappable view that holds it). */
    public static void clickText(Activity a, String text) {
        long start = System.currentTimeMillis();
        View v = find(a.getWindow().getDecorView(), text);
        while (v == null && System.currentTimeMillis() < start + 5000 * AppDriver.SLACK) { // not laid out yet, or further down a list
            if (System.currentTimeMillis() > start + 2000) {
                scrollLists(a.getWindow().getDecorView());
            }
            AppDriver.idle(50);
            v = find(a.getWindow().getDecorView(), text);
        }
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on " + a.getClass().getSimpleName() + ": " + AppDriver.texts(a));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppDriver.idle(50);
    }

    private static void scrollLists(View v) {
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() != null) {
            ((RecyclerView) v).scrollToPosition(((RecyclerView) v).getAdapter().getItemCount() - 1);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                scrollLists(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private static View find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean visible(Activity a, int id) {
        return a.findViewById(id).isShown();
    }

    private static String signedIn() {
        AppDriver.waitFor("the sign-in", 5000, () -> {
            String uid = MeowApp.getInstance().getUid();
            AnchorProfile me = VideoGameCallManager.getSingleton().getCurrentUser();
            return uid != null && !uid.isEmpty() && !"0".equals(uid) && MeowApp.getInstance().getDeviceToken() != null
                    && me != null && uid.equals(me.getUserId());
        });
        callInProgressAsked();
        return MeowApp.getInstance().getUid();
    }

    /**
     * The main tabs ask the server for a call in progress a second after they open (command 131). That second of the
     * app's time passes here and the answer comes, so that it can't come after a test has ended a call and resume it.
     */
    private static void callInProgressAsked() {
        AnswerProbe probe = new AnswerProbe();
        EventBus.getDefault().register(probe);
        try {
            CallSteps.passSeconds(1);
            AppDriver.waitFor("the answer on a call in progress", 5000, () -> probe.answered);
        } finally {
            EventBus.getDefault().unregister(probe);
        }
    }

    /** Takes note of the call manager's answer on a call in progress. */
    public static final class AnswerProbe {
        private volatile boolean answered;

        @Subscribe
        public void onAnswer(VideoGameCallManager.CallDataEvent event) {
            answered |= event.getCommandId() == 131;
        }
    }

    private static void write(File f) {
        f.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(f)) {
            os.write(PHOTO);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
