// Stand-in server for the app's backend: calls (ring over the websocket, accept, hang up, add time,
// charging the caller's cards by the host's price a minute), in-call games, call records and
// earnings, gifts, and the wallet: cards, diamonds, check-in, packages and orders. An order is only
// credited when billing reports it paid (orderPaidByBilling), which nothing but a test does here.
//
// Call signals go to the other party on websocket channel 7 (see ChatHub.signal), as items whose
// extra_params hold gid, fid (caller), tid (callee) and one of: truthCall=1 (it rings), accept=1
// (the callee answered), hangUp=1 (the call ended; duration, award, timeAward, earlyOut).
// callStatus in call/status: 1 accept, 2 refuse, 3 cancel (caller, while ringing), 4 hang up.
// In-call game steps and gifts go the same way with acT, the app's action number (7 a gift sent,
// 12 a gift asked for). call/fid makes a random match: a call to a free host.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import stub.backend.StubBackend.Req;

import static stub.backend.PeopleRoutes.i;
import static stub.backend.Store.arr;
import static stub.backend.Store.num;
import static stub.backend.Store.str;
import static stub.backend.StubBackend.fail;
import static stub.backend.StubBackend.ok;
import static stub.backend.StubBackend.route;

class CallRoutes {
    private static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in backend");
        t.setDaemon(true);
        return t;
    });

    /** How long an asked-for gift waits for the other party. */
    private static final int ASK_GIFT_SECONDS = 15;

    private static Store s() {
        return StubBackend.store;
    }

    private static JsonObject config() {
        return s().seed.getAsJsonObject("config");
    }

    private static JsonObject callError(int status, String title) {
        JsonObject o = fail(status, title);
        JsonObject e = new JsonObject();
        e.addProperty("status", status);
        e.addProperty("title", title);
        e.addProperty("subTitle", "");
        o.add("errdata", e);
        return o;
    }

    private static String other(JsonObject call, String uid) {
        return uid.equals(str(call, "fid")) ? str(call, "tid") : str(call, "fid");
    }

    private static JsonObject activeCall(String uid) {
        JsonObject found = null;
        for (JsonObject c : s().calls.values()) {
            String st = str(c, "state");
            if (("ringing".equals(st) || "talking".equals(st)) && (uid.equals(str(c, "fid")) || uid.equals(str(c, "tid")))) found = c;
        }
        return found;
    }

    private static JsonObject callOf(Req r) {
        JsonObject c = s().calls.get(r.p("gid"));
        if (c == null) c = activeCall(r.uid);
        if (c == null || !(r.uid.equals(str(c, "fid")) || r.uid.equals(str(c, "tid")))) return null;
        return c;
    }

    /** The call as CallData: the other party, the price, the seconds paid for. */
    private static JsonObject callData(JsonObject c, String viewer) {
        String peer = other(c, viewer);
        JsonObject p = s().view(peer, viewer);
        JsonObject d = new JsonObject();
        d.addProperty("gid", str(c, "gid"));
        d.addProperty("channelKey", str(c, "gid"));
        d.addProperty("signalingKey", str(c, "gid"));
        d.addProperty("uId", peer);
        d.addProperty("nickName", str(p, "nickName"));
        d.addProperty("headImg", str(p, "headImg"));
        d.addProperty("gender", (int) num(p, "gender"));
        // as yyyy-MM-dd, the form that the app reads a call's birthday in (AnchorProfile.setBirthday)
        d.addProperty("birthday", str(p, "birthday").replaceFirst("^(\\d{4})(\\d{2})(\\d{2})$", "$1-$2-$3"));
        d.addProperty("countryName", str(p, "countryName"));
        d.addProperty("price", str(c, "price"));
        long now = System.currentTimeMillis();
        d.addProperty("timer", (int) Math.max(0, (num(c, "paidUntil") - now) / 1000));
        d.addProperty("callTime", (int) (num(c, "acceptTime") > 0 ? (now - num(c, "acceptTime")) / 1000 : 0));
        d.addProperty("waitTime", (int) num(config(), "ringSeconds"));
        d.addProperty("isDirectCall", "1");
        d.addProperty("matchTruthCall", "match".equals(str(c, "fromType")) ? "1" : "0");
        d.addProperty("remoteStream", str(c, "stream" + peer));
        d.add("userInfo", p);
        return d;
    }

    private static Map<String, String> signal(JsonObject c, String key) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put(key, "1");
        m.put("gid", str(c, "gid"));
        m.put("fid", str(c, "fid"));
        m.put("tid", str(c, "tid"));
        m.put("price", str(c, "price"));
        JsonObject f = s().profiles.get(str(c, "fid")), t = s().profiles.get(str(c, "tid"));
        m.put("fNickName", str(f, "nickName"));
        m.put("fHeadImg", str(f, "headImg"));
        m.put("tNickName", str(t, "nickName"));
        m.put("tHeadImg", str(t, "headImg"));
        return m;
    }

    private static JsonObject create(Req r) {
        String me = r.uid, to = r.p("tid");
        if (!s().profiles.containsKey(to) || to.equals(me)) return callError(4, "no such user");
        String host = s().isHost(to) ? to : s().isHost(me) ? me : null;
        if (host == null) return callError(5, "calls go to hosts");
        if (s().blocked(to, me) || s().blocked(me, to)) return callError(6, "blocked");
        if (s().busy(to)) return callError(2, "busy");
        if (s().busy(me)) return callError(2, "already in a call");
        if (!s().online(to)) return callError(3, "offline");
        String payer = host.equals(to) ? me : to;
        long price = num(s().profiles.get(host), "price");
        if (num(s().profiles.get(payer), "cardCount") < price) return callError(1, "not enough cards");
        JsonObject c = new JsonObject();
        c.addProperty("gid", "g" + s().newId());
        c.addProperty("fid", me);
        c.addProperty("tid", to);
        c.addProperty("payer", payer);
        c.addProperty("host", host);
        c.addProperty("price", String.valueOf(price));
        c.addProperty("fromType", r.p("fromType"));
        c.addProperty("state", "ringing");
        c.addProperty("createTime", System.currentTimeMillis());
        s().calls.put(str(c, "gid"), c);
        Map<String, String> ring = signal(c, "truthCall");
        ring.put("timer", str(config(), "ringSeconds"));
        StubBackend.hub.signal(to, me, str(c, "gid"), ring);
        Store.Account callee = s().accounts.get(to);
        final String gid = str(c, "gid");
        if (callee.autoAnswer && !StubBackend.hub.isOnline(to)) {
            timer.schedule(() -> {
                synchronized (StubBackend.store) {
                    JsonObject call = s().calls.get(gid);
                    if (call != null && "ringing".equals(str(call, "state"))) accept(call);
                }
            }, 1, TimeUnit.SECONDS);
        }
        final Store at = s();
        timer.schedule(() -> {
            synchronized (at) {
                JsonObject call = at.calls.get(gid);
                if (call != null && at == StubBackend.store && "ringing".equals(str(call, "state"))) end(call, str(call, "tid"), "missed");
            }
        }, num(config(), "ringSeconds"), TimeUnit.SECONDS);
        return ok(callData(c, me));
    }

    /** The hosts who could take a call from the user now: online, in no call, neither blocking the other. */
    private static List<String> freeHosts(String user) {
        List<String> free = new ArrayList<>();
        for (String uid : s().profiles.keySet()) {
            if (s().isHost(uid) && !uid.equals(user) && s().online(uid) && !s().busy(uid)
                    && !s().blocked(uid, user) && !s().blocked(user, uid)) free.add(uid);
        }
        return free;
    }

    /**
     * A random match: the user's call in progress, else a call to a host who is free now, picked at
     * random (fromType "match"); it rings and is paid like any other call.
     */
    private static JsonObject match(Req r) {
        JsonObject c = activeCall(r.uid);
        if (c != null) return ok(callData(c, r.uid));
        List<String> free = freeHosts(r.uid);
        if (free.isEmpty()) return callError(3, "no one to match now");
        r.params.put("tid", free.get((int) (Math.random() * free.size())));
        r.params.put("fromType", "match");
        return create(r);
    }

    /** The callee answers: the first minute is paid at once. */
    private static JsonObject accept(JsonObject c) {
        long price = num(c, "price");
        String payer = str(c, "payer");
        if (num(s().profiles.get(payer), "cardCount") < price) {
            end(c, payer, "refused");
            return callError(1, "not enough cards");
        }
        long now = System.currentTimeMillis();
        c.addProperty("state", "talking");
        c.addProperty("acceptTime", now);
        c.addProperty("paidUntil", now + 60000);
        charge(c, price);
        StubBackend.hub.signal(str(c, "fid"), str(c, "tid"), str(c, "gid"), signal(c, "accept"));
        return ok(); // the app reads the data of call/status as a list of hosts (on a refusal)
    }

    private static void charge(JsonObject c, long cards) {
        if (cards <= 0) return;
        s().credit(str(c, "payer"), "cardCount", -cards, "call " + str(c, "gid"));
        s().credit(str(c, "host"), "diamond", cards, "call " + str(c, "gid"));
        c.addProperty("paid", num(c, "paid") + cards);
    }

    /** Ends a call; the minutes talked beyond those paid are charged, as far as the payer's cards go. */
    static void end(JsonObject c, String by, String how) {
        long now = System.currentTimeMillis();
        boolean talked = "talking".equals(str(c, "state"));
        long seconds = talked ? (now - num(c, "acceptTime")) / 1000 : 0;
        if (talked) {
            long due = ((seconds + 59) / 60) * num(c, "price") - num(c, "paid");
            charge(c, Math.min(due, num(s().profiles.get(str(c, "payer")), "cardCount")));
        }
        c.addProperty("state", talked ? "ended" : how);
        c.addProperty("endTime", now);
        c.addProperty("duration", seconds);
        s().callRecords.add(0, c);
        Map<String, String> m = signal(c, "hangUp");
        m.put("duration", String.valueOf(seconds));
        m.put("award", String.valueOf(num(c, "paid")));
        m.put("timeAward", String.valueOf(num(c, "paid")));
        m.put("earlyOut", seconds < 60 && talked ? "1" : "0");
        m.put("endType", talked ? "0" : how);
        StubBackend.hub.signal(other(c, by), by, str(c, "gid"), m);
        if (!talked) {
            Map<String, String> extra = new HashMap<>();
            extra.put("gid", str(c, "gid"));
            StubBackend.hub.notice(str(c, "tid"), str(c, "fid"), 108, str(s().profiles.get(str(c, "fid")), "nickName"), extra);
        }
    }

    private static JsonObject record(JsonObject c, String viewer) {
        String peer = other(c, viewer);
        JsonObject p = s().brief(peer);
        JsonObject r = new JsonObject();
        r.addProperty("headUrl", str(p, "headImg"));
        r.addProperty("nickName", str(p, "nickName"));
        r.addProperty("type", viewer.equals(str(c, "fid")) ? 1 : 2);
        // the codes the app's call history reads (CallHistoryAdapter): 1-3 a call never talked, else talked
        r.addProperty("endType", END_TYPES.getOrDefault(str(c, "state"), "0"));
        r.addProperty("startTime", String.valueOf(num(c, "createTime")));
        r.addProperty("playTime", String.valueOf(num(c, "duration")));
        r.addProperty("uId", peer);
        r.addProperty("gid", str(c, "gid"));
        r.addProperty("orderStatus", num(c, "paid") > 0 ? "1" : "0");
        r.addProperty("price", (int) num(c, "price"));
        r.addProperty("diamond", (int) (viewer.equals(str(c, "host")) ? num(c, "paid") : -num(c, "paid")));
        r.addProperty("payStatus", num(c, "paid") > 0 ? 1 : 0);
        return r;
    }

    private static final Map<String, String> END_TYPES = new HashMap<>();

    static {
        END_TYPES.put("refused", "1");
        END_TYPES.put("canceled", "2");
        END_TYPES.put("missed", "3");
    }

    /** Call records of a user as the app's lists ask for them: type 0 and 3 missed (received, never talked),
     *  2 answered (received and talked), else (1, the call history) all. */
    private static List<JsonObject> records(String uid, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s().callRecords) {
            boolean made = uid.equals(str(c, "fid")), got = uid.equals(str(c, "tid"));
            if (!made && !got) continue;
            if (str(c, "hiddenFor").contains("," + uid + ",")) continue;
            boolean talked = "ended".equals(str(c, "state"));
            if ((type == 0 || type == 3) && !(got && !talked) || type == 2 && !(got && talked)) continue;
            out.add(record(c, uid));
        }
        return out;
    }

    private static JsonObject paged(List<JsonObject> rows, int page, int size) {
        page = Math.max(page, 1);
        size = size <= 0 ? 30 : size;
        JsonArray data = new JsonArray();
        for (int k = (page - 1) * size; k < rows.size() && k < page * size; k++) data.add(rows.get(k));
        JsonObject o = ok(data);
        o.addProperty("more", rows.size() > page * size ? 1 : 0);
        return o;
    }

    /**
     * An in-call game step or message: handed to the other party of the call on channel 7. acT is
     * the app's action number (TruthGameState: 0 start, 1 guess, 2 open, 3 choose game, 4 choose question).
     */
    private static Object relay(Req r, int action) {
        JsonObject c = callOf(r);
        if (c == null || !"talking".equals(str(c, "state"))) return fail(1, "not in a call");
        Map<String, String> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) m.put(e.getKey(), str(r.body, e.getKey()));
        m.put("gid", str(c, "gid"));
        m.put("senderId", r.uid);
        m.put("acT", String.valueOf(action));
        if (!r.p("gameType").isEmpty()) m.put("gT", r.p("gameType"));
        if (action == 1) m.put("guessPoint", r.p("num"));
        JsonObject data = null;
        if (action == 4) {
            JsonArray qs = arr(s().seed, "questions");
            if (qs.size() > 0) {
                data = qs.get((int) (Math.random() * qs.size())).getAsJsonObject();
                m.put("qId", str(data, "id"));
            }
        }
        StubBackend.hub.signal(other(c, r.uid), r.uid, str(c, "gid"), m);
        return data == null ? ok() : ok(data);
    }

    static boolean creditOrder(String orderNo) {
        JsonObject o = s().orders.get(orderNo);
        if (o == null || num(o, "status") == 1) return false;
        o.addProperty("status", 1);
        String uid = str(o, "user_id");
        if (num(o, "days") > 0) {
            JsonObject p = s().profiles.get(uid);
            p.addProperty("vipStatus", num(o, "autoRenew") == 1 ? "2" : "1"); // 2: a subscription, which may check in
            long until = Math.max(num(p, "vipUntil"), System.currentTimeMillis()) + num(o, "days") * 86400000L;
            p.addProperty("vipUntil", until);
        } else if (num(o, "points") > 0) { // a VIP package's points are its days
            s().credit(uid, "cardCount", num(o, "points"), "order " + orderNo);
        }
        return true;
    }

    private static JsonObject ledgerPage(Req r, String type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : s().ledger.getOrDefault(r.uid, new ArrayList<>())) if (type.equals(str(l, "kind"))) rows.add(l);
        JsonObject o = paged(rows, i(r.p("page"), 1), 20);
        o.addProperty("diamond", (int) num(s().profiles.get(r.uid), "card".equals(type) ? "cardCount" : "diamond"));
        return o;
    }

    private static Object ledgerItem(Req r) {
        for (JsonObject l : s().ledger.getOrDefault(r.uid, new ArrayList<>())) if (r.p("id").equals(str(l, "hId"))) return ok(l);
        return fail(1, "no such record");
    }

    private static long startOfDay() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static Object sendGift(Req r) {
        String to = r.p("receiveId");
        JsonObject gift = null;
        for (JsonElement g : arr(s().seed, "gifts")) if (r.p("giftId").equals(str(g.getAsJsonObject(), "giftId"))) gift = g.getAsJsonObject();
        if (gift == null) return fail(1, "no such gift");
        if (!s().profiles.containsKey(to) || to.equals(r.uid)) return fail(1, "no such user");
        int n = Math.max(i(r.p("num"), 1), 1);
        long cost = num(gift, "price") * n;
        // the error code the app opens the card recharge on
        if (num(s().profiles.get(r.uid), "cardCount") < cost) return fail(2, "050101", "not enough cards");
        s().credit(r.uid, "cardCount", -cost, "gift " + str(gift, "name"));
        s().credit(to, "diamond", cost, "gift " + str(gift, "name"));
        s().giftsReceived.computeIfAbsent(to, k -> new HashMap<>()).merge(str(gift, "giftId"), n, Integer::sum);
        Map<String, String> extra = new HashMap<>();
        extra.put("giftId", str(gift, "giftId"));
        extra.put("imageUrl", str(gift, "imageUrl"));
        StubBackend.hub.notice(to, r.uid, 104, str(gift, "name"), extra);
        JsonObject c = s().calls.get(r.p("gid"));
        if (c != null && "talking".equals(str(c, "state")) && to.equals(other(c, r.uid))) {
            Map<String, String> m = giftSignal(c, r.uid, gift, 7);
            m.put("offset", String.valueOf(cost));
            m.put("diamond", String.valueOf(num(s().profiles.get(to), "diamond")));
            StubBackend.hub.signal(to, r.uid, str(c, "gid"), m);
        }
        JsonObject d = new JsonObject();
        d.addProperty("cardCount", (int) num(s().profiles.get(r.uid), "cardCount"));
        d.addProperty("uId", r.uid);
        return ok(d);
    }

    /** An in-call gift step for the other party (acT 7 a gift sent, 12 a gift asked for). */
    private static Map<String, String> giftSignal(JsonObject c, String from, JsonObject gift, int action) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("acT", String.valueOf(action));
        m.put("gid", str(c, "gid"));
        m.put("senderId", from);
        m.put("fid", from);
        m.put("tid", other(c, from));
        m.put("giftId", str(gift, "giftId"));
        m.put("name", str(gift, "name"));
        m.put("imageUrl", str(gift, "imageUrl"));
        m.put("animationUrl", str(gift, "animationUrl"));
        return m;
    }

    /** A party of a call asks the other for a gift (nothing is paid until the other sends it). */
    private static Object askGift(Req r) {
        JsonObject c = s().calls.get(r.p("gid"));
        if (c == null || !"talking".equals(str(c, "state")) || !r.p("receiveId").equals(other(c, r.uid))) return fail(1, "not in a call");
        for (JsonElement g : arr(s().seed, "gifts")) {
            if (r.p("giftId").equals(str(g.getAsJsonObject(), "giftId"))) {
                Map<String, String> m = giftSignal(c, r.uid, g.getAsJsonObject(), 12);
                m.put("timer", String.valueOf(ASK_GIFT_SECONDS));
                StubBackend.hub.signal(r.p("receiveId"), r.uid, str(c, "gid"), m);
                JsonObject d = new JsonObject();
                d.addProperty("cardCount", (int) num(s().profiles.get(r.uid), "cardCount"));
                d.addProperty("uId", r.uid);
                return ok(d);
            }
        }
        return fail(1, "no such gift");
    }

    /** The user's orders that billing reported paid. */
    private static List<JsonObject> paidOrders(String uid) {
        List<JsonObject> paid = new ArrayList<>();
        for (JsonObject o : s().orders.values()) {
            if (uid.equals(str(o, "user_id")) && num(o, "status") == 1) paid.add(o);
        }
        return paid;
    }

    /**
     * A virtual call (call/virtual/verify): a free host rings a user who has never paid, holds at most one card and
     * isn't a verified host, as the app's VirtualCallManager has it; the answer carries the host as the caller
     * (data) and the lines the host will then write to the user (list). Nothing rings at the host.
     */
    private static JsonObject virtualCall(Req r) {
        JsonObject me = s().profiles.get(r.uid);
        if (!paidOrders(r.uid).isEmpty()) return fail(1, "not for paying users");
        if (num(me, "cardCount") > 1 || num(me, "identityStatus") == 1) return fail(1, "not for this user");
        List<String> free = freeHosts(r.uid);
        if (free.isEmpty()) return fail(3, "no one to call now");
        JsonObject host = s().profiles.get(free.get((int) (Math.random() * free.size())));
        JsonObject d = new JsonObject();
        d.addProperty("fid", str(host, "uId"));
        d.addProperty("fNickName", str(host, "nickName"));
        d.addProperty("fHeadImg", str(host, "headImg"));
        d.addProperty("tid", r.uid);
        d.addProperty("tNickName", str(me, "nickName"));
        d.addProperty("tHeadImg", str(me, "headImg"));
        d.addProperty("price", str(host, "price"));
        d.addProperty("timer", (int) num(config(), "ringSeconds"));
        JsonObject o = ok(d);
        JsonArray lines = new JsonArray();
        if (!str(host, "signature").isEmpty()) lines.add(str(host, "signature"));
        o.add("list", lines);
        return o;
    }

    static void register() {
        route("call/create", CallRoutes::create);
        route("call/status", r -> {
            JsonObject c = callOf(r);
            if (c == null) return callError(4, "no such call");
            String st = str(c, "state");
            switch (i(r.p("callStatus"), 0)) {
                case 1:
                    if (!"ringing".equals(st) || !r.uid.equals(str(c, "tid"))) return callError(4, "the call is over");
                    return accept(c);
                case 2:
                    if (!"ringing".equals(st) || !r.uid.equals(str(c, "tid"))) return callError(4, "the call is over");
                    end(c, r.uid, "refused");
                    return ok();
                case 3:
                    if (!"ringing".equals(st)) return callError(4, "the call is over");
                    end(c, r.uid, "canceled");
                    return ok();
                case 4:
                    if (!"talking".equals(st) && !"ringing".equals(st)) return callError(4, "the call is over");
                    end(c, r.uid, "canceled");
                    return ok();
                default:
                    return callError(7, "unknown call status");
            }
        });
        // a party's stream joins the call; the callee joining a ringing call answers it
        route("call/join", r -> {
            JsonObject c = callOf(r);
            if (c == null) return callError(4, "no such call");
            c.addProperty("stream" + r.uid, r.p("remoteStream"));
            if ("ringing".equals(str(c, "state")) && r.uid.equals(str(c, "tid"))) return accept(c);
            return "talking".equals(str(c, "state")) ? ok() : callError(4, "the call is over");
        });
        // add time: num more minutes paid now
        route("call/remote", r -> {
            JsonObject c = callOf(r);
            if (c == null || !"talking".equals(str(c, "state"))) return fail(1, "not in a call");
            if (!r.p("remoteStream").isEmpty()) c.addProperty("stream" + r.uid, r.p("remoteStream"));
            int minutes = Math.max(i(r.p("num"), 1), 1);
            long cost = minutes * num(c, "price");
            // the error code the app opens the card recharge on
            if (num(s().profiles.get(str(c, "payer")), "cardCount") < cost) return fail(2, "200136", "not enough cards");
            charge(c, cost);
            c.addProperty("paidUntil", Math.max(num(c, "paidUntil"), System.currentTimeMillis()) + minutes * 60000L);
            JsonObject d = new JsonObject();
            d.addProperty("gid", str(c, "gid"));
            d.addProperty("timer", String.valueOf((num(c, "paidUntil") - System.currentTimeMillis()) / 1000));
            d.addProperty("cardCount", String.valueOf(num(s().profiles.get(str(c, "payer")), "cardCount")));
            d.addProperty("remoteStream", str(c, "stream" + other(c, r.uid)));
            return ok(d);
        });
        route("call/game/status", r -> {
            JsonObject c = activeCall(r.uid);
            if (c == null) return fail(1, "not in a call");
            JsonObject g = new JsonObject();
            for (String k : new String[]{"gid", "fid", "tid", "price"}) g.addProperty(k, str(c, k));
            g.addProperty("gameStatus", "talking".equals(str(c, "state")) ? 2 : 1);
            g.addProperty("timer", (int) Math.max(0, (num(c, "paidUntil") - System.currentTimeMillis()) / 1000));
            g.addProperty("channelKey", str(c, "gid"));
            g.addProperty("fNickName", str(s().profiles.get(str(c, "fid")), "nickName"));
            g.addProperty("tNickName", str(s().profiles.get(str(c, "tid")), "nickName"));
            g.addProperty("fHeadImg", str(s().profiles.get(str(c, "fid")), "headImg"));
            g.addProperty("tHeadImg", str(s().profiles.get(str(c, "tid")), "headImg"));
            return ok(g);
        });
        // the state of a call as the app's GameStatus reads it: 1 started (talking), 0 not yet (ringing); a call over is gone
        route("call/detail", r -> {
            JsonObject c = callOf(r);
            String st = c == null ? "" : str(c, "state");
            if (!"ringing".equals(st) && !"talking".equals(st)) return fail(1, "no such call");
            JsonObject g = new JsonObject();
            g.addProperty("gid", str(c, "gid"));
            g.addProperty("gameStatus", "talking".equals(st) ? 1 : 0);
            g.addProperty("timer", (int) Math.max(0, (num(c, "paidUntil") - System.currentTimeMillis()) / 1000));
            g.addProperty("isFakeCall", 0);
            return ok(g);
        });
        route("call/info", r -> {
            JsonObject c = callOf(r);
            return c != null && "talking".equals(str(c, "state")) ? ok() : callError(4, "the call is over");
        });
        route("call/fid", CallRoutes::match);
        route("call/stream", r -> {
            JsonObject c = callOf(r);
            if (c == null) return fail(1, "no such call");
            c.addProperty("stream" + r.uid, r.p("streamUrl"));
            c.addProperty("camera" + r.uid, r.p("camera"));
            JsonObject o = ok();
            o.addProperty("code", 0);
            return o;
        });
        route("call/gid", r -> relay(r, 0));
        route("call/game/thread", r -> relay(r, 3));
        route("call/game/question", r -> relay(r, 2));
        route("call/game/answer", r -> relay(r, 1));
        route("call/game/topic", r -> relay(r, 4));
        // with gids (call records): hides those records from the user; else the user's own price
        route("call/gametype/{type}", r -> {
            if (!r.p("gid").isEmpty()) {
                for (String gid : r.p("gid").split(",")) {
                    JsonObject c = s().calls.get(gid.trim());
                    if (c != null) c.addProperty("hiddenFor", str(c, "hiddenFor") + "," + r.uid + ",");
                }
                return ok();
            }
            JsonObject d = new JsonObject();
            d.addProperty("price", str(s().profiles.get(r.uid), "price"));
            return ok(d);
        });
        route("call/virtual", r -> {
            boolean vip = false, cards = false;
            for (JsonObject o : paidOrders(r.uid)) {
                if (num(o, "days") > 0) vip = true;
                else cards = true;
            }
            JsonObject d = new JsonObject();
            d.addProperty("isRechargeVIP", vip ? 1 : 0);
            d.addProperty("isRechargeCard", cards ? 1 : 0);
            return ok(d);
        });
        route("call/virtual/verify", CallRoutes::virtualCall);
        // the video of the user's profile (vcr_01, its address): kept as the profile's vcr_url, where the app reads it
        route("call/record/upload", r -> {
            if (r.p("vcr_01").isEmpty()) return fail(1, "no video");
            s().profiles.get(r.uid).addProperty("vcr_url", r.p("vcr_01"));
            return ok();
        });
        route("record/call/{type}", r -> paged(records(r.uid, i(r.p("type"), 0)), i(r.p("page"), 1), i(r.p("size"), 30)));
        route("record/paidcall", r -> {
            JsonArray data = new JsonArray();
            for (JsonObject row : records(r.uid, 1)) if (i(str(row, "payStatus"), 0) == 1) data.add(row);
            return ok(data);
        });
        route("record/income/host", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : records(r.uid, 1)) if (num(row, "diamond") > 0) rows.add(row);
            return paged(rows, i(r.p("page"), 1), i(r.p("size"), 30));
        });
        route("record/income/user", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : records(r.uid, 1)) if (num(row, "diamond") < 0) rows.add(row);
            return paged(rows, i(r.p("page"), 1), i(r.p("size"), 30));
        });
        route("record/orders", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : s().orders.values()) {
                if (!r.uid.equals(str(o, "user_id"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("gid", str(o, "order_no"));
                row.addProperty("nickName", str(o, "name"));
                row.addProperty("startTime", str(o, "createTime"));
                row.addProperty("orderStatus", str(o, "status"));
                row.addProperty("price", (int) num(o, "amount"));
                row.addProperty("diamond", (int) num(o, "points"));
                rows.add(0, row);
            }
            return paged(rows, i(r.p("page"), 1), i(r.p("size"), 30));
        });
        // today's earnings of a host
        route("config/zones", r -> {
            long from = startOfDay();
            JsonObject st = new JsonObject();
            long answered = 0, missed = 0, callDiamond = 0, match = 0, matchDiamond = 0;
            for (JsonObject c : s().callRecords) {
                if (!r.uid.equals(str(c, "tid")) || num(c, "createTime") < from) continue;
                if ("ended".equals(str(c, "state"))) {
                    answered++;
                    if ("match".equals(str(c, "fromType"))) {
                        match++;
                        matchDiamond += num(c, "paid");
                    } else {
                        callDiamond += num(c, "paid");
                    }
                } else {
                    missed++;
                }
            }
            long gift = 0;
            for (JsonObject l : s().ledger.getOrDefault(r.uid, new ArrayList<>())) {
                if ("diamond".equals(str(l, "kind")) && num(l, "startTime") >= from && str(l, "label").startsWith("gift")) gift += num(l, "offset");
            }
            st.addProperty("dlAnsweredCount", answered);
            st.addProperty("nMissedCallCount", missed);
            st.addProperty("dlCallDiamond", callDiamond);
            st.addProperty("dlGiftDiamond", gift);
            st.addProperty("dlMatchCount", match);
            st.addProperty("dlMatchDiamond", matchDiamond);
            st.addProperty("dlTotalDiamond", callDiamond + gift + matchDiamond);
            st.addProperty("total", callDiamond + gift + matchDiamond);
            JsonObject o = ok(st);
            o.addProperty("timeZone0th", from);
            return o;
        });

        // gifts
        route("gift/list", r -> ok(arr(s().seed, "gifts")));
        route("gift/send", CallRoutes::askGift);
        route("gift/give", CallRoutes::sendGift);

        // wallet, packages, orders
        route("wallet/cards", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("cardCount", (int) num(s().profiles.get(r.uid), "cardCount"));
            d.addProperty("uId", r.uid);
            return ok(d);
        });
        route("wallet/diamonds", r -> ledgerPage(r, "diamond"));
        route("wallet/diamonds/{id}", CallRoutes::ledgerItem);
        route("wallet/cardrecords", r -> ledgerPage(r, "card"));
        route("wallet/cardrecords/{id}", CallRoutes::ledgerItem);
        route("wallet/withdraw", r -> {
            JsonObject info = r.body.has("info") && r.body.get("info").isJsonObject() ? r.body.getAsJsonObject("info") : r.body;
            long amount = num(info, "diamond");
            long have = num(s().profiles.get(r.uid), "diamond");
            if (amount < num(config(), "minWithdraw")) return fail(1, "below the smallest withdrawal");
            if (amount > have) return fail(2, "not enough diamonds");
            s().credit(r.uid, "diamond", -amount, "withdrawal");
            JsonObject w = info.deepCopy();
            w.addProperty("uid", r.uid);
            w.addProperty("state", "pending");
            s().withdrawals.add(w);
            return ok();
        });
        route("wallet/transfer", r -> fail(1, "transfers are closed"));
        route("pay/channels", r -> {
            JsonObject o = ok();
            o.add("channels", arr(s().seed, "payChannels"));
            return o;
        });
        route("pay/packages", r -> {
            JsonObject o = ok();
            Store.Account a = s().accounts.get(r.uid);
            o.addProperty("checkIn", a.lastCheckIn >= startOfDay() ? 1 : 0);
            o.addProperty("vipType", i(str(s().profiles.get(r.uid), "vipStatus"), 0));
            o.add("packages", arr(s().seed, "cardPackages"));
            return o;
        });
        route("pay/packages/other", r -> {
            JsonObject o = ok();
            o.addProperty("checkIn", s().accounts.get(r.uid).lastCheckIn >= startOfDay() ? 1 : 0);
            o.addProperty("vipType", i(str(s().profiles.get(r.uid), "vipStatus"), 0));
            o.add("packages", arr(s().seed, "vipPackages"));
            return o;
        });
        // the daily check-in
        route("config", r -> {
            Store.Account a = s().accounts.get(r.uid);
            if (!"2".equals(str(s().profiles.get(r.uid), "vipStatus"))) return fail(2, "check-in is for VIP subscribers");
            if (a.lastCheckIn >= startOfDay()) return fail(1, "already checked in today");
            a.lastCheckIn = System.currentTimeMillis();
            s().credit(r.uid, "cardCount", num(config(), "checkInCards"), "check-in");
            return ok();
        });
        route("pay/order", r -> {
            JsonObject pkg = null;
            for (String list : new String[]{"cardPackages", "vipPackages"}) {
                for (JsonElement e : arr(s().seed, list)) if (r.p("pkg_id").equals(str(e.getAsJsonObject(), "id"))) pkg = e.getAsJsonObject();
            }
            if (pkg == null) return fail(1, "no such package");
            JsonObject o = ok();
            String no = "o" + s().newId();
            o.addProperty("order_no", no);
            o.addProperty("id", no);
            o.addProperty("amount", (int) Math.round(Double.parseDouble("0" + str(pkg, "amount")) * 100));
            o.addProperty("currency", "USD");
            o.addProperty("pkg_id", (int) num(pkg, "id"));
            o.addProperty("ios_id", str(pkg, "ios_id"));
            o.addProperty("points", (int) num(pkg, "points"));
            o.addProperty("quantity", 1);
            o.addProperty("platform", r.p("platform"));
            o.addProperty("status", 0);
            o.addProperty("user_id", r.uid);
            JsonObject order = o.deepCopy();
            order.addProperty("days", num(pkg, "days"));
            order.addProperty("autoRenew", num(pkg, "autoRenew"));
            order.addProperty("name", str(pkg, "name"));
            order.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            s().orders.put(no, order);
            return o;
        });
        // the app reports what billing told it; only billing's own word credits an order
        route("pay/order/status", r -> {
            JsonObject o = s().orders.get(r.p("order_no"));
            if (o == null || !r.uid.equals(str(o, "user_id"))) return fail(2, "no such order");
            o.addProperty("reported", r.p("result_status"));
            return num(o, "status") == 1 ? ok() : fail(1, "payment not confirmed");
        });
    }
}
