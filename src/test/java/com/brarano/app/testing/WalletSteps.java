package com.brarano.app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarano.app.core.MeowApp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vikko.im.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Steps of the wallet, video and history tests: the "me" tab and its rows, taps on what shows a text, and a look
 * at what the stand-in backend holds for the signed-in user (through its API, with the app's own session).
 */
public final class WalletSteps {

    private static final OkHttpClient HTTP = new OkHttpClient();
    /** The main tabs the last sign-up reached. */
    private static Activity main;

    private WalletSteps() {
    }

    /** The screens opened since the last sign-up. */
    private static final java.util.List<Activity> LIVE = new java.util.ArrayList<>();

    /** The user signed up in this test process (a test class): the tests of a class share it. */
    private static Accounts.User user;

    /**
     * The app from its start to the main tabs, signed in: the first time in a test process a new user signs up;
     * later starts find that user still signed in (or log in again).
     */
    public static Accounts.User signIn() {
        if (user == null) {
            user = Accounts.signUp();
            main = Accounts.main();
        } else {
            org.robolectric.shadows.ShadowBuild.setManufacturer("HUAWEI");
            Activity a = AppDriver.launch();
            main = a instanceof com.brarano.app.ui.MainTabActivity ? a : Accounts.logIn(user);
        }
        LIVE.clear();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, android.os.Bundle b) { LIVE.add(a); }
            @Override public void onActivityDestroyed(Activity a) { LIVE.remove(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, android.os.Bundle b) { }
        });
        return user;
    }

    /** The main tabs' "me" tab, then a tap on its row that shows the text; returns the screen that opens. */
    public static <T extends Activity> T openFromMe(String row, Class<T> screen) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            AppDriver.idle(10); // screens the app opened meanwhile (an incoming call) have come and gone
        }
        Accounts.click(main, R.id.rb_me);
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.rvList);
        int[] at = {0};
        AppDriver.waitFor("the row " + row, 5000, () -> {
            if (find(main.getWindow().getDecorView(), row) != null) {
                return true;
            }
            list.scrollToPosition(at[0]++ % Math.max(1, list.getAdapter().getItemCount()));
            return false;
        });
        tap(main, row);
        return AppDriver.next(screen, 5000);
    }

    /** Closes the screens above the main tabs and brings the main tabs back to the front, as the back key would. */
    public static void backToMain() {
        for (Activity a : new java.util.ArrayList<>(LIVE)) {
            if (a != main && !a.isFinishing()) {
                a.finish();
            }
        }
        Accounts.settle();
        org.robolectric.android.controller.ActivityController<?> c =
                org.robolectric.util.ReflectionHelpers.getField(shadowOf(main), "controller");
        c.pause().resume();
        AppDriver.idle(200);
    }

    /** Taps the view that shows the text (or the nearest clickable view around it). */
    public static void tap(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on " + a.getClass().getSimpleName() + ": " + AppDriver.texts(a));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppDriver.idle(50);
    }

    /** Picks the item that shows the text in the list of the dialog on screen. */
    public static void choose(String item) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView list = findList(d.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (holds(row, item)) {
                list.performItemClick(row, i, i);
                AppDriver.idle(50);
                return;
            }
        }
        throw new AssertionError("no \"" + item + "\" in the dialog");
    }

    private static boolean holds(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (holds(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static android.widget.ListView findList(View v) {
        if (v instanceof android.widget.ListView) {
            return (android.widget.ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the screen shows the text. */
    public static void waitForText(Activity a, String text) {
        AppDriver.waitFor("\"" + text + "\" on " + a.getClass().getSimpleName(), 5000, () -> find(a.getWindow().getDecorView(), text) != null);
    }

    /** The text of the last toast (the app's own toasts are a view with a "message" text). */
    public static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        View v = t == null ? null : t.getView();
        return v == null ? ShadowToast.getTextOfLatestToast() : message(v);
    }

    /** The texts of all the app's own toasts this test has seen, oldest first (a later one may hide one that matters). */
    public static java.util.List<String> toasts() {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (android.widget.Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            String text = t.getView() == null ? null : message(t.getView());
            if (text != null) {
                out.add(text);
            }
        }
        return out;
    }

    /** The text of one of the app's own toasts (a view with a "message" text); null for another toast. */
    private static String message(View toast) {
        TextView m = toast.findViewById(R.id.message);
        return m == null ? null : m.getText().toString();
    }

    /** What the backend answers the signed-in user on a GET of api/path. */
    public static JsonObject api(String path) {
        Request rq = new Request.Builder().url(AppDriver.backend() + "api/" + path)
                .header("uid", MeowApp.getInstance().getUid())
                .header("access_token", MeowApp.getInstance().getDeviceToken()).build();
        try (Response r = HTTP.newCall(rq).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A host of the seed, signed in on a phone of its own, calls the user once the user's phone is on the chat
     * socket (the server refuses a call to a user who is offline) and hangs up before the user answers; returns
     * the call's id.
     */
    public static String hostCallsAndHangsUp(String account, String password, String uid) {
        AppDriver.waitFor("the user's phone on the chat socket", 5000, () -> stub.backend.StubBackend.online(uid));
        JsonObject auth = signInHost(account, password);
        String host = auth.get("uid").getAsString(), token = auth.get("accessToken").getAsString();
        JsonObject call = new JsonObject();
        call.addProperty("tid", uid);
        call.addProperty("fromType", "1");
        String gid = post(host, token, "call/create", call).getAsJsonObject("data").get("gid").getAsString();
        JsonObject hangUp = new JsonObject();
        hangUp.addProperty("gid", gid);
        hangUp.addProperty("callStatus", 3);
        post(host, token, "call/status", hangUp);
        return gid;
    }

    /**
     * A host of the seed, signed in on a phone of its own, buys 400 cards (billing reports the order paid) and
     * gives the user two Crowns: the user earns 100 diamonds.
     */
    public static void hostGivesCrowns(String account, String password, String uid) {
        JsonObject auth = signInHost(account, password);
        String host = auth.get("uid").getAsString(), token = auth.get("accessToken").getAsString();
        JsonObject order = new JsonObject();
        order.addProperty("pkg_id", 102);
        stub.backend.StubBackend.orderPaidByBilling(post(host, token, "pay/order", order).get("order_no").getAsString());
        JsonObject gift = new JsonObject();
        gift.addProperty("receiveId", uid);
        gift.addProperty("giftId", "3");
        gift.addProperty("num", 2);
        post(host, token, "gift/give", gift);
    }

    private static JsonObject signInHost(String account, String password) {
        JsonObject login = new JsonObject();
        login.addProperty("signType", "5");
        login.addProperty("email", account);
        login.addProperty("password", password);
        return post(null, null, "account/login", login).getAsJsonObject("authorization");
    }

    private static JsonObject post(String uid, String token, String path, JsonObject body) {
        Request.Builder b = new Request.Builder().url(AppDriver.backend() + "api/" + path)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), body.toString()));
        if (uid != null) {
            b.header("uid", uid).header("access_token", token);
        }
        try (Response r = HTTP.newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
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
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
