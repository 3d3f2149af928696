package com.brarano.app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.ui.videogame.CallChatActivity;
import com.vikko.im.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Steps of the call, match and gift tests: a host's picture or a banner on the discover tab, a dialog's OK,
 * the user's cards as the backend holds them, and a host of the seed on a phone of its own ({@link Host}).
 */
public final class CallSteps {

    private static final OkHttpClient HTTP = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build();

    private CallSteps() {
    }

    /**
     * Lets seconds of the app's time pass on its main looper, one at a time (the call's timers tick each
     * second; a message that another thread puts at the front of the queue would end one long idle early).
     */
    public static void passSeconds(int seconds) {
        for (int i = 0; i < seconds; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    /** Taps the picture of the host with this name on the discover tab (the grid item's own click target). */
    public static void tapHost(Activity main, String name) {
        AppDriver.waitFor("the host " + name, 5000, () -> item(main.getWindow().getDecorView(), name) != null);
        forgetStarted();
        item(main.getWindow().getDecorView(), name).findViewById(R.id.ivHeader).performClick();
        AppDriver.idle(50);
    }

    /** From the host's picture on the discover tab to the host's page, and taps its call button; returns the page. */
    public static CallChatActivity call(Activity main, String host) {
        tapHost(main, host);
        CallChatActivity call = AppDriver.next(CallChatActivity.class, 5000);
        Accounts.click(call, R.id.ivBottomRight);
        return call;
    }

    /** Turns the discover tab's banner to a page and taps it. */
    public static void tapBanner(Activity main, int page) {
        View banner = main.findViewById(R.id.bvBanner);
        AppDriver.waitFor("the banners", 5000, banner::isShown);
        ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        AppDriver.waitFor("banner " + page, 5000, () -> pager.getAdapter() != null && pager.getAdapter().getCount() > page);
        pager.setCurrentItem(page, false);
        AppDriver.idle(50);
        forgetStarted();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        AppDriver.idle(50);
    }

    /** Whether the call screen shows the call itself (the two parties talking). */
    public static boolean talking(Activity call) {
        return call.findViewById(R.id.ui_videogame_chat).isShown();
    }

    /**
     * From the host's picture to her page and its call button; the call rings at her phone and she answers it.
     * Returns the call screen, the two talking.
     */
    public static CallChatActivity callAnswered(Activity main, Host host, String name) {
        CallChatActivity call = call(main, name);
        AppDriver.waitFor("the call to ring", 5000, () -> VideoGameCallManager.getSingleton().getCallData() != null);
        JsonObject answer = host.answer(1);
        if (answer.get("ret").getAsInt() != 0) {
            throw new AssertionError(name + " could not answer: " + answer);
        }
        AppDriver.waitFor(name + " to answer", 5000, () -> talking(call));
        return call;
    }

    /** Hangs up (the close button and OK on its question) and waits for the call to end. */
    public static void hangUp(CallChatActivity call) {
        Accounts.click(call, R.id.ibCloseChat);
        confirm();
        AppDriver.waitFor("the call to end", 5000, () -> !talking(call));
    }

    /** Taps OK on the dialog on screen. */
    public static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.buttonOK).performClick();
        AppDriver.idle(50);
    }

    /** Drops the screens the app started so far. */
    public static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** The signed-in user's cards as the backend holds them. */
    public static int cards() {
        return WalletSteps.api("wallet/cards").getAsJsonObject("data").get("cardCount").getAsInt();
    }

    /** The user's last call as the backend records it (in the call history). */
    public static JsonObject lastCall() {
        return WalletSteps.api("record/call/1").getAsJsonArray("data").get(0).getAsJsonObject();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A host of the seed signed in on a phone of its own: online (its websocket), answering calls by its API. */
    public static final class Host {
        public final String uid;
        private final String token;
        private final WebSocket ws;
        private volatile boolean open;

        private Host(String uid, String token) {
            this.uid = uid;
            this.token = token;
            String url = AppDriver.backend() + "ws?uid=" + uid + "&access_token=" + token;
            ws = HTTP.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
                @Override
                public void onOpen(WebSocket socket, Response response) {
                    open = true;
                }
            });
        }

        public static Host signIn(String account, String password) {
            JsonObject body = new JsonObject();
            body.addProperty("signType", "5");
            body.addProperty("email", account);
            body.addProperty("password", password);
            JsonObject at = post(null, null, "account/login", body).getAsJsonObject("authorization");
            Host h = new Host(at.get("uid").getAsString(), at.get("accessToken").getAsString());
            AppDriver.waitFor("the host's websocket", 5000, () -> h.open);
            return h;
        }

        /** Answers the call that rings for the host: callStatus 1 accept, 2 refuse. */
        public JsonObject answer(int callStatus) {
            JsonObject body = new JsonObject();
            body.addProperty("callStatus", callStatus);
            return post(uid, token, "call/status", body);
        }

        /** Asks the other party of the call for a gift. */
        public JsonObject askGift(String gid, String giftId, String userId) {
            JsonObject body = new JsonObject();
            body.addProperty("gid", gid);
            body.addProperty("giftId", giftId);
            body.addProperty("receiveId", userId);
            body.addProperty("sendId", uid);
            return post(uid, token, "gift/send", body);
        }

        /** Calls a user. */
        public JsonObject call(String userId) {
            JsonObject body = new JsonObject();
            body.addProperty("tid", userId);
            body.addProperty("fid", uid);
            return post(uid, token, "call/create", body);
        }

        public void close() {
            ws.close(1000, null);
        }

        private static JsonObject post(String uid, String token, String path, JsonObject body) {
            Request.Builder b = new Request.Builder().url(AppDriver.backend() + "api/" + path)
                    .post(RequestBody.create(MediaType.parse("application/json"), body.toString()));
            if (uid != null) {
                b.header("uid", uid).header("access_token", token);
            }
            try (Response r = HTTP.newCall(b.build()).execute()) {
                return JsonParser.parseString(r.body().string()).getAsJsonObject();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The grid item (a view holding an ivHeader) that shows the name. */
    private static View item(View v, String name) {
        if (v.getParent() instanceof RecyclerView && v.findViewById(R.id.ivHeader) != null) {
            return shows(v, name) ? v : null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = item(g.getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
