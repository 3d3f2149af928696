// Stand-in server for the app's backend: the websocket side. Frames are RawMessage JSON as
// ChatMessageManager writes and reads them. A reply carries the request's "seq"; a push has none and
// is routed by its channel (1 notices, 2 private chat, 7 call signalling and in-call games).
// Control requests have header tag 2 and type 3 sync, 4 pull, 1/2 active, 7 receipt (callback type 1
// the items the app got, 2 all read), 9 recall, 11 heartbeat, 104 typing; tag 0 is a message to deliver.
// A kept message counts as delivered once the app acknowledges it or pulls past it, not once it is
// pushed: a push into a socket that is going down is synced again after the reconnect.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import static stub.backend.Store.arr;
import static stub.backend.Store.num;
import static stub.backend.Store.str;

class ChatHub {
    private final Map<String, WebSocket> sockets = new HashMap<>();

    WebSocketListener connect(final String uid) {
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                synchronized (sockets) { // pushes go to the newest socket; an older one of the user stays open
                    sockets.put(uid, ws);
                }
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                String reply;
                synchronized (StubBackend.store) {
                    reply = handle(uid, JsonParser.parseString(text).getAsJsonObject()).toString();
                }
                ws.send(reply);
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                drop(uid, ws);
                ws.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                drop(uid, ws);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                drop(uid, ws);
            }
        };
    }

    private void drop(String uid, WebSocket ws) {
        synchronized (sockets) {
            if (sockets.get(uid) == ws) sockets.remove(uid);
        }
    }

    boolean isOnline(String uid) {
        synchronized (sockets) {
            return sockets.containsKey(uid);
        }
    }

    /** Forgets every socket at once (their connections are gone), so nothing counts as pushed to them. */
    void forgetAll() {
        synchronized (sockets) {
            sockets.clear();
        }
    }

    void closeAll() {
        synchronized (sockets) {
            for (WebSocket ws : sockets.values()) ws.close(1001, "server stopped");
            sockets.clear();
        }
    }

    private boolean send(String uid, JsonObject frame) {
        WebSocket ws;
        synchronized (sockets) {
            ws = sockets.get(uid);
        }
        return ws != null && ws.send(frame.toString());
    }

    static JsonObject header(int tag, int type) {
        JsonObject h = new JsonObject();
        h.addProperty("tag", tag);
        h.addProperty("type", type);
        return h;
    }

    private static JsonObject result(String ret) {
        JsonObject r = new JsonObject();
        r.addProperty("ret", ret);
        return r;
    }

    /**
     * Gives a user a message item: kept in the user's inbox of that channel (msgid = its place there)
     * and pushed at once when the user is connected. Items that are kept=false (call signals) are
     * only pushed.
     */
    void post(String uid, int channel, JsonObject header, JsonObject item, boolean kept) {
        Store s = StubBackend.store;
        JsonObject it = item;
        if (kept) {
            it = s.deliver(uid, channel, header, item).getAsJsonObject("item").deepCopy();
        }
        JsonObject frame = new JsonObject();
        frame.addProperty("channel", channel);
        frame.add("header", header.deepCopy());
        JsonObject body = new JsonObject();
        body.addProperty("size", 1);
        JsonArray contents = new JsonArray();
        contents.add(it);
        body.add("contents", contents);
        frame.add("body", body);
        frame.add("result", result("0"));
        send(uid, frame);
    }

    /** Moves what counts as delivered to a user on a channel past msgid `past` (a pull went that far),
     *  then past each following message that the app acknowledged. */
    private static void delivered(Store s, String uid, int channel, long past) {
        List<JsonObject> box = s.inbox(uid, channel);
        long d = Math.max(s.delivered.getOrDefault(uid + "/" + channel, 0L), Math.min(past, box.size()));
        while (d < box.size() && box.get((int) d).has("acked")) d++;
        s.delivered.put(uid + "/" + channel, d);
    }

    /** A notice on channel 1; listType is one of the notice lists (104 gift, 105 followed, 108 missed call...). */
    void notice(String uid, String fromUid, int listType, String text, Map<String, String> extra) {
        JsonObject item = newItem(fromUid, uid, 1, text);
        JsonObject ep = item.getAsJsonObject("extra_params");
        ep.addProperty("classic_code", String.valueOf(listType));
        if (extra != null) for (Map.Entry<String, String> e : extra.entrySet()) ep.addProperty(e.getKey(), e.getValue());
        post(uid, 1, header(1, listType), item, true);
    }

    /** A call signal or in-call game message on channel 7, owned by the call (crid = gid). */
    void signal(String uid, String fromUid, String gid, Map<String, String> extra) {
        JsonObject item = newItem(fromUid, uid, 1, "");
        item.getAsJsonObject("receiver").addProperty("crid", gid);
        JsonObject ep = item.getAsJsonObject("extra_params");
        for (Map.Entry<String, String> e : extra.entrySet()) ep.addProperty(e.getKey(), e.getValue());
        post(uid, 7, header(0, 0), item, false);
    }

    JsonObject newItem(String fromUid, String toUid, int type, String text) {
        Store s = StubBackend.store;
        JsonObject item = new JsonObject();
        item.addProperty("timeline", System.currentTimeMillis());
        item.addProperty("uucid", "m" + s.newId());
        item.addProperty("type", type);
        item.add("sender", s.brief(fromUid));
        item.add("receiver", s.brief(toUid));
        JsonArray medias = new JsonArray();
        JsonObject media = new JsonObject();
        JsonObject t = new JsonObject();
        t.addProperty("value", text);
        media.add("text", t);
        medias.add(media);
        item.add("medias", medias);
        item.add("extra_params", new JsonObject());
        return item;
    }

    // ---- requests from a client

    private JsonObject handle(String uid, JsonObject f) {
        Store s = StubBackend.store;
        int channel = (int) num(f, "channel");
        JsonObject h = f.has("header") ? f.getAsJsonObject("header") : header(0, 0);
        JsonObject meta = f.has("meta") && f.get("meta").isJsonObject() ? f.getAsJsonObject("meta") : new JsonObject();
        JsonObject ep = meta.has("extra_params") ? meta.getAsJsonObject("extra_params") : new JsonObject();
        JsonObject reply = new JsonObject();
        reply.add("seq", f.get("seq"));
        reply.addProperty("channel", channel);
        reply.add("header", h);
        String ret = "0";
        if (num(h, "tag") == 2) {
            switch ((int) num(h, "type")) {
                case 3: { // sync: one pull range per channel inbox that has undelivered messages
                    if (channel == 1) MediaRoutes.announceVideos(uid);
                    JsonArray syncs = new JsonArray();
                    List<JsonObject> box = s.inbox(uid, channel);
                    long from = s.delivered.getOrDefault(uid + "/" + channel, 0L);
                    if (box.size() > from) {
                        JsonObject pr = new JsonObject();
                        pr.addProperty("tag", 0);
                        pr.addProperty("type", 0);
                        pr.addProperty("uid", uid);
                        pr.addProperty("startid", from);
                        pr.addProperty("endid", box.size());
                        syncs.add(pr);
                    }
                    JsonObject m = new JsonObject();
                    JsonObject p = new JsonObject();
                    p.addProperty("syncs", syncs.toString());
                    m.add("extra_params", p);
                    reply.add("meta", m);
                    break;
                }
                case 4: { // pull: (startid, endid] forward, or [endid, startid) back for history ("direct" -1)
                    JsonElement pe = ep.get("pull");
                    JsonObject pull = pe == null ? new JsonObject()
                            : pe.isJsonObject() ? pe.getAsJsonObject() : JsonParser.parseString(pe.getAsString()).getAsJsonObject();
                    List<JsonObject> box = s.inbox(uid, channel);
                    long start = num(pull, "startid"), end = num(pull, "endid");
                    boolean back = "-1".equals(str(pull, "direct"));
                    JsonArray contents = new JsonArray();
                    JsonObject first = null;
                    for (JsonObject stored : box) {
                        long id = num(stored.getAsJsonObject("item"), "msgid");
                        if (back ? (id >= end && id < start) : (id > start && id <= end)) {
                            contents.add(stored.get("item").deepCopy());
                            if (first == null) first = stored.getAsJsonObject("header").deepCopy();
                        }
                    }
                    if (!back) delivered(s, uid, channel, end);
                    if (first != null) reply.add("header", first);
                    if (contents.size() > 0) {
                        JsonObject body = new JsonObject();
                        body.addProperty("size", contents.size());
                        body.add("contents", contents);
                        JsonObject bp = new JsonObject();
                        bp.addProperty("nextid", String.valueOf(back ? end : end));
                        bp.addProperty("more", back ? (end > 1 ? "1" : "0") : (box.size() > end ? "1" : "0"));
                        body.add("extra_params", bp);
                        reply.add("body", body);
                    }
                    break;
                }
                case 7: { // receipts: the items named reached the app; type 2 marks the whole inbox of the channel read
                    JsonObject cb = meta.has("callback") ? meta.getAsJsonObject("callback") : new JsonObject();
                    for (JsonObject stored : s.inbox(uid, channel)) {
                        String uucid = str(stored.getAsJsonObject("item"), "uucid");
                        boolean named = arr(cb, "receipts").toString().contains("\"" + uucid + "\"");
                        if (named) stored.addProperty("acked", true);
                        if (num(cb, "type") == 2 || named) stored.addProperty("read", true);
                    }
                    delivered(s, uid, channel, 0);
                    break;
                }
                case 9: { // recall of one's own messages: taken from the receiver's inbox and the receiver told
                    String recalls = str(ep, "recalls");
                    for (JsonElement ke : JsonParser.parseString(recalls.isEmpty() ? "[]" : recalls).getAsJsonArray()) {
                        JsonObject key = ke.getAsJsonObject();
                        String to = str(key, "receiver_id");
                        boolean found = false;
                        for (JsonObject stored : s.inbox(to, channel)) {
                            JsonObject item = stored.getAsJsonObject("item");
                            if (str(key, "uucid").equals(str(item, "uucid")) && uid.equals(str(item.getAsJsonObject("sender"), "uid"))) {
                                item.addProperty("unavailable", 1);
                                found = true;
                            }
                        }
                        if (!found) {
                            ret = "1";
                            continue;
                        }
                        key.addProperty("sender_id", uid);
                        JsonArray one = new JsonArray();
                        one.add(key);
                        JsonObject push = new JsonObject();
                        push.addProperty("channel", channel);
                        push.add("header", header(2, 9));
                        JsonObject m = new JsonObject();
                        JsonObject p = new JsonObject();
                        p.addProperty("recalls", one.toString());
                        m.add("extra_params", p);
                        push.add("meta", m);
                        push.add("result", result("0"));
                        send(to, push);
                    }
                    break;
                }
                default: // 1 active, 2 deactive, 11 heartbeat, 104 typing
                    break;
            }
        } else {
            ret = deliverFromClient(uid, channel, h, f);
            if ("0".equals(ret)) {
                JsonObject m = new JsonObject();
                JsonObject cb = new JsonObject();
                cb.addProperty("type", 1);
                JsonArray receipts = new JsonArray();
                receipts.add(f.getAsJsonObject("body").getAsJsonArray("contents").get(0).getAsJsonObject().get("uucid"));
                cb.add("receipts", receipts);
                m.add("callback", cb);
                reply.add("meta", m);
            }
        }
        reply.add("result", result(ret));
        return reply;
    }

    /** A message a client sends: checked, given a server uucid and filed for its receiver. */
    private String deliverFromClient(String uid, int channel, JsonObject h, JsonObject f) {
        Store s = StubBackend.store;
        JsonArray contents = f.has("body") ? arr(f.getAsJsonObject("body"), "contents") : new JsonArray();
        if (contents.size() == 0) return "1";
        JsonObject item = contents.get(0).getAsJsonObject();
        JsonObject receiver = item.has("receiver") ? item.getAsJsonObject("receiver") : new JsonObject();
        String to;
        if (channel == 2) {
            to = str(receiver, "uid");
        } else if (channel == 7) {
            JsonObject call = s.calls.get(str(receiver, "crid"));
            to = call == null ? str(receiver, "crid") : uid.equals(str(call, "fid")) ? str(call, "tid") : str(call, "fid");
        } else {
            return "1";
        }
        if (!s.profiles.containsKey(to) || to.equals(uid)) return "1";
        if (s.profiles.containsKey(uid) && "1".equals(str(s.profiles.get(uid), "banned"))) return "403";
        String text = "";
        JsonArray medias = arr(item, "medias");
        if (medias.size() > 0 && medias.get(0).getAsJsonObject().has("text")) {
            text = str(medias.get(0).getAsJsonObject().getAsJsonObject("text"), "value");
        }
        // the words of the levels that the sender's security level lists are refused
        JsonObject fw = s.seed.getAsJsonObject("forbiddenWords");
        String levels = "," + str(fw.getAsJsonObject("lvCfg"), str(s.profiles.get(uid), "lvId")) + ",";
        for (JsonElement w : arr(fw, "mgc")) {
            JsonObject word = w.getAsJsonObject();
            if (levels.contains("," + str(word, "lvId") + ",") && !text.isEmpty()
                    && text.toLowerCase().contains(str(word, "keyDesc").toLowerCase())) return "540101";
        }
        String uucid = "m" + s.newId();
        JsonObject copy = item.deepCopy();
        JsonObject sender = s.brief(uid);
        if (item.has("sender") && item.getAsJsonObject("sender").has("extra_params")) {
            sender.add("extra_params", item.getAsJsonObject("sender").get("extra_params"));
        }
        copy.add("sender", sender);
        JsonObject rcv = s.brief(to);
        if (receiver.has("crid")) rcv.addProperty("crid", str(receiver, "crid"));
        copy.add("receiver", rcv);
        copy.addProperty("uucid", uucid);
        copy.addProperty("timeline", System.currentTimeMillis());
        contents.get(0).getAsJsonObject().addProperty("uucid", uucid);
        if (s.blocked(to, uid)) return "0"; // the receiver blocked the sender: taken, never handed on
        if (channel == 7) {
            post(to, 7, header(0, (int) num(h, "type")), copy, false);
        } else {
            post(to, channel, header(0, (int) num(h, "type")), copy, true);
        }
        return "0";
    }
}
