package com.brarano.app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Method;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Steps of the share and invite tests: what a web page of the app asks of it through its script bridge, and the
 * invite code the server gives another user (a seed host, signed in over the API as its own phone would).
 */
public final class ShareSteps {

    private ShareSteps() {
    }

    /**
     * The page in a web screen asks the app for one of its pages ("EVT_S2C_JUMP"), as its script does, with the
     * arguments given as name, value, name, value...
     */
    public static void pageAsks(Activity web, String pageId, String... args) {
        JsonObject jump = new JsonObject();
        jump.addProperty("page_id", pageId);
        JsonObject arguments = new JsonObject();
        for (int i = 0; i + 1 < args.length; i += 2) {
            arguments.addProperty(args[i], args[i + 1]);
        }
        jump.add("arguments", arguments);
        JsonObject data = new JsonObject();
        data.add("jumpui", jump);
        Object bridge = shadowOf(webView(web)).getJavascriptInterface("jscall");
        try {
            Method send = bridge.getClass().getMethod("sendEventToClient", String.class, String.class);
            send.invoke(bridge, "EVT_S2C_JUMP", data.toString());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppDriver.idle(50);
    }

    /** The web view of a web screen. */
    public static WebView webView(Activity web) {
        return find(web.getWindow().getDecorView());
    }

    /** The invite code the server gives a seed account (its own, to hand to friends). */
    public static String inviteCodeOf(String account, String password) {
        JsonObject login = new JsonObject();
        login.addProperty("signType", "5");
        login.addProperty("email", account);
        login.addProperty("password", password);
        JsonObject at = post("account/login", login, null, null).getAsJsonObject("authorization");
        JsonObject invite = post("invite", new JsonObject(), at.get("uid").getAsString(), at.get("accessToken").getAsString());
        return invite.getAsJsonObject("data").get("myCode").getAsString();
    }

    /** A POST to the API, in the session of uid (none when null). */
    public static JsonObject post(String path, JsonObject body, String uid, String token) {
        Request.Builder b = new Request.Builder().url(AppDriver.backend() + "api/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString()));
        if (uid != null) {
            b.header("uid", uid).header("access_token", token);
        }
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static WebView find(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = find(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
