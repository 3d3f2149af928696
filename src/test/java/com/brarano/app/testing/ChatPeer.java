package com.brarano.app.testing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The other side of a chat: a host of the stand-in backend's seed, signed in on a phone of its own (its own
 * session and websocket), writing and reading the same frames as the app. Keeps every frame it is sent.
 */
public final class ChatPeer {

    public final String uid;
    private final String token;
    private final OkHttpClient client = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build();
    private final List<JsonObject> frames = new CopyOnWriteArrayList<>();
    private WebSocket ws;
    private int seq = 1;

    private ChatPeer(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    /** Signs a seed account in (account and password) and opens its websocket. */
    public static ChatPeer signIn(String account, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("signType", "5");
        body.addProperty("email", account);
        body.addProperty("password", password);
        ChatPeer p = new ChatPeer(null, null);
        JsonObject r = p.call("account/login", body);
        JsonObject at = r.getAsJsonObject("authorization");
        ChatPeer peer = new ChatPeer(at.get("uid").getAsString(), at.get("accessToken").getAsString());
        peer.connect();
        return peer;
    }

    /** Opens the websocket (again, after {@link #close()}). */
    public void connect() {
        String url = AppDriver.backend() + "ws?uid=" + uid + "&access_token=" + token;
        ws = client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                frames.add(JsonParser.parseString(text).getAsJsonObject());
            }
        });
        AppDriver.waitFor("the peer's websocket", 5000, this::isOpen);
    }

    public void close() {
        ws.close(1000, null);
    }

    /** Whether the backend answers on the socket: a heartbeat, the app's kind, gets its reply. */
    private boolean isOpen() {
        return control(11, new JsonObject()) != null;
    }

    /** The pushes the server sent (frames without a seq) on a channel, oldest first. */
    public List<JsonObject> pushes(int channel) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject f : frames) {
            if (!f.has("seq") && f.get("channel").getAsInt() == channel) {
                out.add(f);
            }
        }
        return out;
    }

    /** The texts of the chat messages pushed to this peer. */
    public List<String> texts() {
        List<String> out = new java.util.ArrayList<>();
        for (JsonObject f : pushes(2)) {
            if (f.has("body")) {
                for (com.google.gson.JsonElement c : f.getAsJsonObject("body").getAsJsonArray("contents")) {
                    out.add(c.getAsJsonObject().getAsJsonArray("medias").get(0).getAsJsonObject()
                            .getAsJsonObject("text").get("value").getAsString());
                }
            }
        }
        return out;
    }

    /** Sends a text to a user in the private chat (channel 2); returns the server's uucid of it. */
    public String say(String toUid, String text) {
        return send(toUid, 1, text, null, null);
    }

    /** Sends a message of a type (2 picture, 3 voice note: its length as the text) with a file's address. */
    public String send(String toUid, int type, String text, String urlField, String url) {
        JsonObject item = new JsonObject();
        item.addProperty("type", type);
        item.addProperty("timeline", System.currentTimeMillis());
        item.add("sender", user(uid));
        item.add("receiver", user(toUid));
        JsonObject media = new JsonObject();
        JsonObject t = new JsonObject();
        t.addProperty("value", text);
        media.add("text", t);
        if (urlField != null) {
            media.addProperty(urlField, url);
        }
        JsonArray medias = new JsonArray();
        medias.add(media);
        item.add("medias", medias);
        JsonArray contents = new JsonArray();
        contents.add(item);
        JsonObject body = new JsonObject();
        body.addProperty("size", 1);
        body.add("contents", contents);
        JsonObject f = frame(0, 0);
        f.add("body", body);
        JsonObject reply = exchange(f);
        return reply.getAsJsonObject("meta").getAsJsonObject("callback").getAsJsonArray("receipts").get(0).getAsString();
    }

    /** Takes back one of this peer's messages to a user. */
    public void recall(String toUid, String uucid) {
        JsonObject key = new JsonObject();
        key.addProperty("uucid", uucid);
        key.addProperty("receiver_id", toUid);
        JsonArray keys = new JsonArray();
        keys.add(key);
        JsonObject ep = new JsonObject();
        ep.addProperty("recalls", keys.toString());
        control(9, ep);
    }

    /** Follows a user (the API call the profile page makes). */
    public void follow(String otherUid) {
        call("relation/1/" + otherUid, new JsonObject());
    }

    private JsonObject control(int type, JsonObject extraParams) {
        JsonObject f = frame(2, type);
        JsonObject meta = new JsonObject();
        meta.add("extra_params", extraParams);
        f.add("meta", meta);
        return exchange(f);
    }

    private JsonObject frame(int tag, int type) {
        JsonObject f = new JsonObject();
        f.addProperty("channel", 2);
        JsonObject h = new JsonObject();
        h.addProperty("tag", tag);
        h.addProperty("type", type);
        f.add("header", h);
        return f;
    }

    /** Sends a frame and waits for the reply that carries its seq. */
    private JsonObject exchange(JsonObject f) {
        long mySeq = 1000 + seq++;
        f.addProperty("seq", mySeq);
        ws.send(f.toString());
        long end = System.currentTimeMillis() + 3000 * AppDriver.SLACK;
        while (System.currentTimeMillis() < end) {
            for (JsonObject r : frames) {
                if (r.has("seq") && r.get("seq").getAsLong() == mySeq) {
                    return r;
                }
            }
            AppDriver.idle(10);
        }
        return null;
    }

    private static JsonObject user(String id) {
        JsonObject u = new JsonObject();
        u.addProperty("uid", id);
        return u;
    }

    private JsonObject call(String path, JsonObject body) {
        Request.Builder b = new Request.Builder().url(AppDriver.backend() + "api/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString()));
        if (uid != null) {
            b.header("uid", uid).header("access_token", token);
        }
        try (Response r = client.newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
