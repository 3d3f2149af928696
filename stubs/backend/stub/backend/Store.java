// Stand-in server for the app's backend (the real one can't be had): the in-memory state that every
// endpoint reads and changes. It starts empty but for stubs/backend/seed.json.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {
    static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Login data of one account; the public part of a user is its profile. */
    static class Account {
        String uid, phone, email, authId, password, refreshToken, quickCode;
        String deviceId, pushId, pushType, osLanguage = "en";
        JsonObject location = new JsonObject();
        boolean autoAnswer;
        long lastCheckIn;
    }

    final String base;
    final File filesDir;
    final Map<String, JsonObject> profiles = new LinkedHashMap<>();
    final Map<String, Account> accounts = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();          // access token -> uid
    final Map<String, String> tokenDevices = new HashMap<>();    // access token -> device_id of the phone it was given to
    final Map<String, String> codes = new LinkedHashMap<>();     // "phone:+1 555" / "email:a@b" -> code
    final Map<String, Long> verified = new HashMap<>();          // target -> time a code for it was checked
    final Map<String, String> devices = new HashMap<>();         // device_id header (an issued id too) -> issued device id
    final Map<String, Set<String>> follows = new HashMap<>();    // uid -> uids it follows
    final Map<String, Set<String>> blocks = new HashMap<>();     // uid -> uids it blocked
    final List<JsonObject> reports = new ArrayList<>();
    final Map<String, List<JsonObject>> reviews = new HashMap<>(); // host uid -> judge records
    final Map<String, JsonObject> calls = new LinkedHashMap<>();
    final List<JsonObject> callRecords = new ArrayList<>();
    final Map<String, List<JsonObject>> ledger = new HashMap<>(); // uid -> balance changes (kind "card"/"diamond")
    final Map<String, Map<String, Integer>> giftsReceived = new HashMap<>();
    final Map<String, JsonObject> videos = new LinkedHashMap<>();
    final Map<String, Set<String>> bought = new HashMap<>();       // uid -> video ids
    final Map<String, Set<String>> likes = new HashMap<>();        // video id -> uids
    final Map<String, List<JsonObject>> comments = new HashMap<>(); // video id -> comments
    final Map<String, Set<String>> feedTold = new HashMap<>();    // uid -> video ids announced in its feed
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, JsonObject> hostApplications = new HashMap<>();
    final Map<String, String> inviteCodes = new HashMap<>();      // code -> uid
    final Map<String, String> invitedBy = new HashMap<>();        // uid -> inviter uid
    final Set<String> rewardsTaken = new LinkedHashSet<>();       // uid + ":" + code
    final Map<String, List<JsonObject>> contacts = new HashMap<>();
    final List<JsonObject> withdrawals = new ArrayList<>();
    final Map<String, List<JsonObject>> inbox = new HashMap<>();  // uid + "/" + channel -> messages, msgid = index + 1
    final Map<String, Long> delivered = new HashMap<>();          // uid + "/" + channel -> msgid the app has all up to
    final JsonObject seed;
    private long nextId = 100000;

    Store(String base, File filesDir) {
        this.base = base;
        this.filesDir = filesDir;
        this.seed = loadSeed(base);
        // the server's switches may be set at its start: -Dstub.config.<name>=<value> (e.g. appstore)
        JsonObject config = seed.getAsJsonObject("config");
        for (String k : config.keySet().toArray(new String[0])) {
            String v = System.getProperty("stub.config." + k);
            if (v != null) config.addProperty(k, v);
        }
        for (JsonElement e : arr(seed, "hosts")) {
            JsonObject h = e.getAsJsonObject();
            Account a = new Account();
            a.uid = str(h, "uId");
            a.email = str(h, "account");
            a.password = str(h, "password");
            a.autoAnswer = h.has("autoAnswer") && h.get("autoAnswer").getAsBoolean();
            JsonObject p = h.deepCopy();
            p.remove("account");
            p.remove("password");
            p.remove("autoAnswer");
            accounts.put(a.uid, a);
            profiles.put(a.uid, p);
            nextId = Math.max(nextId, Long.parseLong(a.uid) + 1);
        }
        for (JsonElement e : arr(seed, "videos")) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            v.addProperty("vid", str(v, "id"));
            videos.put(str(v, "id"), v);
        }
    }

    private static JsonObject loadSeed(String base) {
        try {
            String text;
            InputStream in = Store.class.getResourceAsStream("seed.json");
            if (in != null) {
                try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    StringBuilder sb = new StringBuilder();
                    char[] buf = new char[4096];
                    for (int n; (n = r.read(buf)) > 0; ) sb.append(buf, 0, n);
                    text = sb.toString();
                }
            } else {
                File f = new File(System.getProperty("stub.seed", "stubs/backend/seed.json"));
                text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            }
            // addresses in the seed are written relative to the server
            return JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in backend: can't read seed.json", e);
        }
    }

    // ---- ids, codes, tokens

    synchronized String newId() {
        return String.valueOf(nextId++);
    }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    static String randomToken() {
        return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
    }

    /** Issues a code for a phone ("phone:" + country code + number) or e-mail ("email:" + address). */
    String issueCode(String target) {
        String code = randomDigits(4);
        codes.put(target, code);
        System.out.println("stand-in backend: code " + code + " for " + target);
        return code;
    }

    /** Checks a code; a right one is used up and marks the target as verified. */
    boolean checkCode(String target, String code) {
        if (code == null || !code.equals(codes.get(target))) {
            return false;
        }
        codes.remove(target);
        verified.put(target, System.currentTimeMillis());
        return true;
    }

    /** True once per check of a code, within ten minutes of it. */
    boolean takeVerified(String target) {
        Long t = verified.remove(target);
        return t != null && System.currentTimeMillis() - t < 10 * 60 * 1000;
    }

    JsonObject session(Account a) {
        String token = randomToken();
        tokens.put(token, a.uid);
        if (a.refreshToken == null) {
            a.refreshToken = randomToken();
        }
        JsonObject at = new JsonObject();
        at.addProperty("accessToken", token);
        at.addProperty("refreshToken", a.refreshToken);
        at.addProperty("uid", a.uid);
        at.addProperty("expiresIn", 30 * 24 * 3600);
        at.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        return at;
    }

    Account findAccount(String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (Account a : accounts.values()) {
            String v = "phone".equals(field) ? a.phone : "email".equals(field) ? a.email
                    : "authId".equals(field) ? a.authId : a.refreshToken;
            if (value.equalsIgnoreCase(v)) return a;
        }
        return null;
    }

    Account newAccount(JsonObject profileFields) {
        Account a = new Account();
        a.uid = newId();
        JsonObject p = new JsonObject();
        p.addProperty("uId", a.uid);
        p.addProperty("nickName", "user" + a.uid);
        p.addProperty("gender", 0);
        p.addProperty("anchorType", "0");
        p.addProperty("identityStatus", 0);
        p.addProperty("vipStatus", "0");
        p.addProperty("cardCount", num(seed.getAsJsonObject("config"), "newUserCards"));
        p.addProperty("diamond", 0);
        p.addProperty("lvNum", 1);
        p.addProperty("live_state", 0);
        p.addProperty("hasFirstCall", "0");
        p.addProperty("lvId", "0");
        p.addProperty("socoNum", a.uid);
        p.add("tags", new JsonArray());
        for (Map.Entry<String, JsonElement> e : profileFields.entrySet()) {
            if (!e.getValue().isJsonNull() && !str(profileFields, e.getKey()).isEmpty()) p.add(e.getKey(), e.getValue());
        }
        if (p.has("gender")) p.addProperty("gender", (int) num(p, "gender"));
        // birthdays are kept as yyyyMMdd, the form the app's birthday editor reads
        if (p.has("birthday")) p.addProperty("birthday", str(p, "birthday").replace("-", ""));
        accounts.put(a.uid, a);
        profiles.put(a.uid, p);
        return a;
    }

    // ---- profiles

    boolean isHost(String uid) {
        JsonObject p = profiles.get(uid);
        return p != null && "1".equals(str(p, "anchorType"));
    }

    boolean online(String uid) {
        Account a = accounts.get(uid);
        return StubBackend.hub.isOnline(uid) || (a != null && a.autoAnswer);
    }

    boolean busy(String uid) {
        for (JsonObject c : calls.values()) {
            String st = str(c, "state");
            if (("ringing".equals(st) || "talking".equals(st)) && (uid.equals(str(c, "fid")) || uid.equals(str(c, "tid")))) return true;
        }
        return false;
    }

    /** A user's profile as another user (viewer) sees it, with counters worked out from the state. */
    JsonObject view(String uid, String viewer) {
        JsonObject p = profiles.get(uid);
        if (p == null) return null;
        JsonObject v = p.deepCopy();
        v.addProperty("fansCount", fans(uid).size());
        v.addProperty("followCount", following(uid).size());
        int pub = 0, priv = 0;
        for (JsonObject video : videos.values()) {
            if (uid.equals(str(video, "ownerId"))) {
                if ("2".equals(str(video, "type"))) priv++; else pub++;
            }
        }
        v.addProperty("videoCount", pub);
        v.addProperty("privateVideoCount", priv);
        int gifts = 0;
        for (int n : giftsReceived.getOrDefault(uid, new HashMap<>()).values()) gifts += n;
        v.addProperty("giftCount", gifts);
        // the cards a private video costs, which the app offers a locked one at
        v.addProperty("chatVideoPrice", str(seed.getAsJsonObject("config"), "privateVideoPrice"));
        v.addProperty("live_state", busy(uid) ? 2 : online(uid) ? 1 : 0);
        v.addProperty("showOnCall", busy(uid) ? 1 : 0);
        if (p.has("birthday") && str(p, "birthday").length() >= 4) {
            try {
                int year = Integer.parseInt(str(p, "birthday").substring(0, 4));
                v.addProperty("age", java.time.Year.now().getValue() - year);
            } catch (NumberFormatException ignored) {
            }
        }
        if (viewer != null && !viewer.equals(uid)) {
            v.remove("phoneNum");
            v.remove("cardCount");
            v.remove("diamond");
        }
        return v;
    }

    /** The short user form that chat items and lists carry. */
    JsonObject brief(String uid) {
        JsonObject p = profiles.get(uid);
        JsonObject u = new JsonObject();
        u.addProperty("uid", uid);
        u.addProperty("uId", uid);
        if (p != null) {
            u.addProperty("nickName", str(p, "nickName"));
            u.addProperty("headImg", str(p, "headImg"));
            u.addProperty("avatarUrl", str(p, "headImg"));
            u.addProperty("vipStatus", str(p, "vipStatus"));
            u.addProperty("countryName", str(p, "countryName"));
            u.addProperty("gender", (int) num(p, "gender"));
        }
        return u;
    }

    Set<String> following(String uid) {
        return follows.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    Set<String> fans(String uid) {
        Set<String> out = new LinkedHashSet<>();
        for (Map.Entry<String, Set<String>> e : follows.entrySet()) {
            if (e.getValue().contains(uid)) out.add(e.getKey());
        }
        return out;
    }

    boolean blocked(String owner, String other) {
        return blocks.getOrDefault(owner, new LinkedHashSet<>()).contains(other);
    }

    // ---- balances

    /** Changes a balance ("cardCount" or "diamond") and writes the change to the user's ledger. */
    void credit(String uid, String field, long amount, String label) {
        JsonObject p = profiles.get(uid);
        long balance = num(p, field) + amount;
        p.addProperty(field, balance);
        JsonObject r = new JsonObject();
        r.addProperty("hId", newId());
        boolean card = "cardCount".equals(field);
        r.addProperty("kind", card ? "card" : "diamond");
        r.addProperty("type", ledgerType(card, label));
        r.addProperty("label", label);
        r.addProperty("offset", (amount >= 0 ? "+" : "") + amount);
        r.addProperty("balance", String.valueOf(balance));
        r.addProperty("remarks", label);
        r.addProperty("startTime", String.valueOf(System.currentTimeMillis()));
        ledger.computeIfAbsent(uid, k -> new ArrayList<>()).add(0, r);
    }

    /** The code the app names a ledger row by: cards 0 call, 1 gift, 2 recharge, 3 reward; diamonds 0 gift,
     *  1 share of a call or video, 8 withdrawal; 9 other. */
    private static String ledgerType(boolean card, String label) {
        String what = label.split(" ")[0];
        if (card) {
            switch (what) {
                case "call": return "0";
                case "gift": return "1";
                case "order": return "2";
                case "check-in": case "invite": case "reward": case "task": return "3";
                default: return "9";
            }
        }
        switch (what) {
            case "gift": return "0";
            case "call": case "video": return "1";
            case "withdrawal": return "8";
            default: return "9";
        }
    }

    // ---- chat inbox

    List<JsonObject> inbox(String uid, int channel) {
        return inbox.computeIfAbsent(uid + "/" + channel, k -> new ArrayList<>());
    }

    /** Files a message item for a user; its msgid is its place in that user's inbox of the channel. */
    JsonObject deliver(String uid, int channel, JsonObject header, JsonObject item) {
        List<JsonObject> box = inbox(uid, channel);
        JsonObject copy = item.deepCopy();
        copy.addProperty("msgid", box.size() + 1);
        JsonObject stored = new JsonObject();
        stored.add("header", header);
        stored.add("item", copy);
        box.add(stored);
        return stored;
    }

    // ---- json helpers

    static String str(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return "";
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String k) {
        try {
            String s = str(o, k);
            return s.isEmpty() ? 0 : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray arr(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }
}
