// Stand-in server for the app's backend: profiles and their edits, hosts and their lists, follows,
// fans and friends, the block list, reports, tags and the judge records of calls.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stub.backend.StubBackend.Req;

import static stub.backend.Store.arr;
import static stub.backend.Store.num;
import static stub.backend.Store.str;
import static stub.backend.StubBackend.fail;
import static stub.backend.StubBackend.ok;
import static stub.backend.StubBackend.route;

class PeopleRoutes {

    private static Store s() {
        return StubBackend.store;
    }

    /** Hosts the viewer may see, of one category when some host is in it: online ones first, then by score. */
    static List<String> hosts(String viewer, String type) {
        List<String> all = new ArrayList<>();
        boolean typed = false;
        for (JsonObject p : s().profiles.values()) {
            if (s().isHost(str(p, "uId")) && arr(p, "types").toString().contains("\"" + type + "\"")) typed = true;
        }
        for (JsonObject p : s().profiles.values()) {
            String uid = str(p, "uId");
            if (!s().isHost(uid) || uid.equals(viewer) || s().blocked(viewer, uid) || s().blocked(uid, viewer)) continue;
            if (typed && !arr(p, "types").toString().contains("\"" + type + "\"")) continue;
            all.add(uid);
        }
        all.sort((a, b) -> {
            int on = Boolean.compare(s().online(b), s().online(a));
            if (on != 0) return on;
            return Double.compare(Double.parseDouble("0" + str(s().profiles.get(b), "score")),
                    Double.parseDouble("0" + str(s().profiles.get(a), "score")));
        });
        return all;
    }

    /** One page of profiles as the viewer sees them, and whether more follow. */
    static JsonObject page(List<String> uids, String viewer, int page, int size, boolean moreAsString) {
        page = Math.max(page, 1);
        size = size <= 0 ? 20 : size;
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < uids.size() && i < page * size; i++) data.add(s().view(uids.get(i), viewer));
        JsonObject o = ok(data);
        boolean more = uids.size() > page * size;
        if (moreAsString) o.addProperty("more", more ? "1" : "0");
        else o.addProperty("more", more ? 1 : 0);
        o.addProperty("totalCount", uids.size());
        return o;
    }

    static int i(String v, int def) {
        try {
            return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static JsonObject profileOf(Req r, String uid) {
        JsonObject v = s().view(uid, r.uid);
        return v == null ? fail(1, "no such user") : ok(v);
    }

    private static void edit(String uid, JsonObject fields) {
        JsonObject p = s().profiles.get(uid);
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            String k = e.getKey();
            if (e.getValue().isJsonNull()) continue;
            if (k.equals("gender")) p.addProperty("gender", (int) num(fields, "gender"));
            else if (k.equals("phoneNumber")) p.addProperty("phoneNum", str(fields, k));
            else if (k.equals("birthday")) p.addProperty(k, str(fields, k).replace("-", ""));
            else if (k.equals("headImg") || k.equals("nickName") || k.equals("birthday") || k.equals("signature")
                    || k.equals("countryName")) p.addProperty(k, str(fields, k));
        }
    }

    static void register() {
        route("profile/me/{uid}", r -> profileOf(r, r.p("uid")));
        route("profile/user/{uid}", r -> profileOf(r, r.p("uid")));
        route("profile/details/{uid}", r -> profileOf(r, r.p("uid").isEmpty() ? r.uid : r.p("uid")));
        route("profile/byname", r -> {
            for (JsonObject p : s().profiles.values()) {
                if (str(p, "nickName").equalsIgnoreCase(r.p("username"))) return profileOf(r, str(p, "uId"));
            }
            return fail(1, "no such user");
        });
        route("profile/num/{uid}", r -> {
            JsonObject p = s().profiles.get(r.p("uid"));
            if (p == null) return fail(1, "no such user");
            JsonObject o = ok();
            o.addProperty("socoNum", str(p, "socoNum"));
            return o;
        });
        // the gifts a user got, one row per gift with its count
        route("profile/gifts/{uid}", r -> {
            JsonArray data = new JsonArray();
            Map<String, Integer> got = s().giftsReceived.getOrDefault(r.p("uid"), new HashMap<>());
            for (JsonElement g : arr(s().seed, "gifts")) {
                Integer n = got.get(str(g.getAsJsonObject(), "giftId"));
                if (n == null) continue;
                JsonObject row = g.getAsJsonObject().deepCopy();
                row.addProperty("sum", String.valueOf(n));
                data.add(row);
            }
            return ok(data);
        });
        route("profile/batch", r -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : arr(r.body, "uids")) {
                String uid = e.getAsString();
                JsonObject p = s().profiles.get(uid);
                if (p == null) continue;
                long bought = 0, spent = 0;
                for (JsonObject l : s().ledger.getOrDefault(uid, new ArrayList<>())) {
                    if (!"card".equals(str(l, "kind"))) continue;
                    long n = num(l, "offset");
                    if (n > 0) bought += n; else spent -= n;
                }
                JsonObject c = new JsonObject();
                c.addProperty("userId", uid);
                c.addProperty("cardCount", String.valueOf(num(p, "cardCount")));
                c.addProperty("rechargeCard", String.valueOf(bought));
                c.addProperty("consumeCard", String.valueOf(spent));
                c.addProperty("recharge", bought > 0 ? 1 : 0);
                c.addProperty("card", (int) num(p, "cardCount"));
                data.add(c);
            }
            return ok(data);
        });
        route("profile/update", r -> {
            if (r.body.has("nickName") && str(r.body, "nickName").trim().isEmpty()) return fail(1, "name missing");
            edit(r.uid, r.body);
            return ok();
        });
        route("profile/edit", r -> {
            JsonObject body = r.body.has("body") && r.body.get("body").isJsonObject() ? r.body.getAsJsonObject("body") : r.body;
            if (!str(body, "principal_name").isEmpty()) s().profiles.get(r.uid).addProperty("nickName", str(body, "principal_name"));
            JsonObject share = new JsonObject();
            share.addProperty("title", str(s().profiles.get(r.uid), "nickName"));
            share.addProperty("url", s().base + "page/user/" + r.uid);
            share.addProperty("shareKey", r.uid);
            return ok(share);
        });
        route("profile/gender", r -> {
            String uid = r.p("uid").isEmpty() ? r.uid : r.p("uid");
            if (!uid.equals(r.uid)) return fail(1, "not allowed");
            // the gender of the hosts the user wants to see (0 women, 1 men, 2 all), which the app reads as "interest"
            s().profiles.get(uid).addProperty("interest", (int) num(r.body, "gender"));
            return ok();
        });
        route("profile/card", r -> {
            JsonObject g = new JsonObject();
            String v = str(s().profiles.get(r.uid), "showGeo");
            g.addProperty("showGeo", v.isEmpty() ? "1" : v);
            return ok(g);
        });
        route("user/language/{suid}", r -> {
            Store.Account a = s().accounts.get(r.p("suid"));
            if (a == null) return fail(1, "no such user");
            JsonObject o = ok();
            o.addProperty("osLanguage", a.osLanguage);
            return o;
        });

        // host lists
        // the host pager's list: its type is the gender of hosts the user chose (0 women, 1 men, else all)
        route("host/list/{type}/{page}", r -> {
            List<String> list = hosts(r.uid, "");
            int gender = i(r.p("type"), 2);
            list.removeIf(uid -> gender < 2 && num(s().profiles.get(uid), "gender") != gender);
            return page(list, r.uid, i(r.p("page"), 1), 20, false);
        });
        route("host/page/{type}/{page}/{size}", r -> page(hosts(r.uid, r.p("type")), r.uid, i(r.p("page"), 1), i(r.p("size"), 20), true));
        route("host/typed/{type}/{page}/{size}", r -> page(hosts(r.uid, r.p("type")), r.uid, i(r.p("page"), 1), i(r.p("size"), 20), true));
        route("host/rank", r -> {
            List<String> list = hosts(r.uid, "");
            int gender = i(r.p("type"), 0);
            list.removeIf(uid -> gender != 0 && num(s().profiles.get(uid), "gender") != gender);
            // rank 1: by diamonds earned, others by gifts received
            boolean byDiamond = i(r.p("fromType"), 1) == 1;
            list.sort((a, b) -> Long.compare(rankValue(b, byDiamond), rankValue(a, byDiamond)));
            JsonObject o = page(list, r.uid, i(r.p("page"), 1), 20, false);
            o.add("nothostdata", new JsonArray());
            return o;
        });
        route("host/banners", r -> {
            JsonArray data = new JsonArray();
            for (JsonElement b : arr(s().seed, "banners")) {
                if (r.p("type").isEmpty() || r.p("type").equals(str(b.getAsJsonObject(), "type"))) data.add(b);
            }
            return ok(data);
        });
        // a host goes online (1) or offline (0); the profile gives it back as orderStatus
        route("host/type/{type}", r -> {
            s().profiles.get(r.uid).addProperty("orderStatus", r.p("type"));
            return ok();
        });
        route("host/anchor/{broadcast}/{type}", r -> {
            if (!s().isHost(r.uid)) return fail(1, "not a host");
            s().profiles.get(r.uid).addProperty("showPlay", i(r.p("broadcast"), 0));
            s().profiles.get(r.uid).addProperty("anchorType", "1");
            return ok();
        });
        // callers waiting for this host: the calls that ring it now
        route("host/status", r -> {
            JsonArray data = new JsonArray();
            for (JsonObject c : s().calls.values()) {
                if (r.uid.equals(str(c, "tid")) && "ringing".equals(str(c, "state"))) {
                    JsonObject w = s().view(str(c, "fid"), r.uid);
                    w.addProperty("waitTime", String.valueOf((System.currentTimeMillis() - num(c, "createTime")) / 1000));
                    w.addProperty("giftCnt", "0");
                    data.add(w);
                }
            }
            return ok(data);
        });
        // the check the app makes before the wallet page's withdrawal (and on its "me" tab); it carries no amount,
        // so what the server can hold the user to is the smallest withdrawal against the earnings (diamonds)
        route("host/fetch", r -> num(s().profiles.get(r.uid), "diamond") < num(s().seed.getAsJsonObject("config"), "minWithdraw")
                ? fail(1, "not enough earnings to withdraw") : ok());
        route("host/apply", r -> {
            JsonObject info = r.body.deepCopy(); // the application (AuthInfo) is the whole body
            if (str(info, "videoUrl").isEmpty() && arr(info, "imgArray").size() == 0) return fail(1, "add a video or photos");
            info.addProperty("auth_state", "1");
            info.addProperty("authTime", String.valueOf(System.currentTimeMillis()));
            info.addProperty("identifyId", r.uid);
            s().hostApplications.put(r.uid, info);
            // an application is granted at once: the user becomes a host with the starting price
            JsonObject p = s().profiles.get(r.uid);
            p.addProperty("anchorType", "1");
            p.addProperty("identityStatus", 1);
            p.addProperty("auditStatus", 1);
            if (str(p, "price").isEmpty()) p.addProperty("price", str(s().seed.getAsJsonObject("config"), "hostPrice"));
            return ok(info);
        });
        route("host/apply/info", r -> {
            JsonObject info = s().hostApplications.get(r.uid);
            if (info == null) {
                info = new JsonObject();
                info.addProperty("auth_state", "0");
            }
            return ok(info);
        });
        // a host sets the price of a minute of call; anyone else gets the price of the host in tid
        route("call/price", r -> {
            if (!r.p("price").isEmpty()) {
                if (!s().isHost(r.uid)) return fail(1, "not a host");
                long price = num(r.body, "price");
                JsonObject limits = s().seed.getAsJsonObject("config");
                if (price < num(limits, "minPrice") || price > num(limits, "maxPrice")) return fail(1, "price out of range");
                s().profiles.get(r.uid).addProperty("price", String.valueOf(price));
            }
            return ok();
        });

        // follows, fans, friends
        route("relation/{op}/{uid}", r -> {
            String other = r.p("uid");
            if (!s().profiles.containsKey(other) || other.equals(r.uid)) return fail(1, "no such user");
            if ("1".equals(r.p("op"))) {
                if (s().following(r.uid).add(other)) {
                    StubBackend.hub.notice(other, r.uid, 105, str(s().profiles.get(r.uid), "nickName"), null);
                }
            } else {
                s().following(r.uid).remove(other);
            }
            return ok();
        });
        route("relation/list", r -> {
            for (JsonElement e : arr(r.body, "list")) s().following(r.uid).remove(e.getAsString());
            return ok();
        });
        route("relation/status/{uid}", r -> {
            JsonObject st = new JsonObject();
            st.addProperty("isLike", s().following(r.uid).contains(r.p("uid")) ? "1" : "0");
            st.addProperty("isBlock", s().blocked(r.uid, r.p("uid")) ? "1" : "0");
            JsonObject o = ok(st);
            o.addProperty("isLike", str(st, "isLike"));
            o.addProperty("isBlock", str(st, "isBlock"));
            return o;
        });
        // type 0 fans, 1 follows, 2 friends (both ways)
        route("feed/{type}", r -> {
            Set<String> set;
            String type = r.p("type");
            if ("0".equals(type)) set = s().fans(r.uid);
            else if ("1".equals(type)) set = new LinkedHashSet<>(s().following(r.uid));
            else {
                set = new LinkedHashSet<>(s().following(r.uid));
                set.retainAll(s().fans(r.uid));
            }
            List<String> list = new ArrayList<>(set);
            Collections.reverse(list);
            int page = Math.max(i(r.p("page"), 1), 1);
            JsonArray data = new JsonArray();
            for (int k = (page - 1) * 20; k < list.size() && k < page * 20; k++) {
                JsonObject b = s().brief(list.get(k));
                JsonObject u = new JsonObject();
                u.addProperty("uId", list.get(k));
                u.addProperty("headImg", str(b, "headImg"));
                u.addProperty("nickName", str(b, "nickName"));
                u.addProperty("orderStatus", s().online(list.get(k)) ? "1" : "0");
                data.add(u);
            }
            JsonObject o = ok(data);
            o.addProperty("more", list.size() > page * 20 ? "1" : "0");
            o.addProperty("ts", String.valueOf(System.currentTimeMillis()));
            return o;
        });
        // contacts: the phone numbers a user has are matched to accounts
        route("relation/contacts", r -> {
            if ("POST".equals(r.method)) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : arr(r.body, "contacts")) list.add(e.getAsJsonObject());
                s().contacts.put(r.uid, list);
            }
            JsonArray data = new JsonArray();
            for (JsonObject c : s().contacts.getOrDefault(r.uid, new ArrayList<>())) {
                JsonObject m = c.deepCopy();
                String phone = str(c, "phoneNumber").replace(" ", "");
                for (Store.Account a : s().accounts.values()) {
                    if (a.phone != null && !phone.isEmpty() && a.phone.endsWith(phone)) m.addProperty("uid", a.uid);
                }
                data.add(m);
            }
            return ok(data);
        });
        route("relation/contacts/upload", r -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : arr(r.body, "contacts")) {
                JsonObject c = e.getAsJsonObject();
                Store.Account a = s().findAccount("authId", str(c, "fbId"));
                if (a == null) continue;
                JsonObject l = new JsonObject();
                l.addProperty("fbId", str(c, "fbId"));
                l.addProperty("linkedUid", a.uid);
                data.add(l);
            }
            return ok(data);
        });

        // block list: typeId 0 adds (the app's removeFavorite), 1 removes (addFavorite)
        route("block/set", r -> {
            String other = r.p("tid");
            if (!s().profiles.containsKey(other)) return fail(1, "no such user");
            Set<String> set = s().blocks.computeIfAbsent(r.uid, k -> new LinkedHashSet<>());
            if ("0".equals(r.p("typeId"))) {
                set.add(other);
                s().following(r.uid).remove(other);
            } else {
                set.remove(other);
            }
            return ok();
        });
        route("block/list", r -> {
            JsonArray data = new JsonArray();
            for (String uid : s().blocks.getOrDefault(r.uid, new LinkedHashSet<>())) data.add(s().view(uid, r.uid));
            return ok(data);
        });

        // reports
        route("report/user/{version}/{client}/{uid}", r -> {
            if (!s().profiles.containsKey(r.p("uid"))) return fail(1, "no such user");
            JsonObject rep = r.body.deepCopy();
            rep.addProperty("reporter", r.uid);
            rep.addProperty("reported", r.p("uid"));
            s().reports.add(rep);
            JsonObject o = ok();
            o.addProperty("code", 0);
            o.addProperty("info", "reported");
            return o;
        });
        route("report/user2", r -> {
            if (!s().profiles.containsKey(r.p("uid"))) return fail(1, "no such user");
            JsonObject rep = r.body.deepCopy();
            rep.addProperty("reporter", r.uid);
            s().reports.add(rep);
            return ok();
        });
        route("report/reasons", r -> ok(arr(s().seed, "reportReasons")));

        // tags: the user's own, the judge categories, and a judge of a host after a call
        route("tags/set", r -> {
            JsonArray tags = new JsonArray();
            // the list's titles when it is sent, else the comma-joined string
            for (JsonElement t : arr(r.body, "tagList")) if (t.isJsonObject()) tags.add(str(t.getAsJsonObject(), "title"));
            if (tags.size() == 0) for (String t : r.p("tags").split(",")) if (!t.trim().isEmpty()) tags.add(t.trim());
            s().profiles.get(r.uid).add("tags", tags);
            // the app reads the chosen tags back as {id, title} under "newTags"
            if (arr(r.body, "tagList").size() > 0) s().profiles.get(r.uid).add("newTags", arr(r.body, "tagList").deepCopy());
            return ok();
        });
        route("tags/categories", r -> ok(arr(s().seed, "tagCategories")));
        route("wallet/transactions/{tid}", r -> {
            JsonArray data = new JsonArray();
            for (JsonElement c : arr(s().seed, "tagCategories")) {
                if (r.p("tid").isEmpty() || r.p("tid").equals(str(c.getAsJsonObject(), "type"))) data.add(c);
            }
            return ok(data);
        });
        route("tags/update/{tid}", r -> {
            String host = r.p("tid");
            if (!s().profiles.containsKey(host)) return fail(1, "no such user");
            boolean called = false;
            for (JsonObject c : s().calls.values()) {
                if (r.uid.equals(str(c, "fid")) && host.equals(str(c, "tid")) && num(c, "acceptTime") > 0) called = true;
            }
            if (!called) return fail(1, "no call to judge");
            JsonObject b = s().brief(r.uid);
            JsonObject rec = new JsonObject();
            rec.addProperty("fid", r.uid);
            rec.addProperty("nickName", str(b, "nickName"));
            rec.addProperty("headImg", str(b, "headImg"));
            rec.addProperty("type", i(r.p("type"), 0));
            rec.addProperty("score", r.p("score"));
            rec.addProperty("tags", r.p("tags"));
            rec.addProperty("keys", r.p("keys"));
            rec.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            List<JsonObject> list = s().reviews.computeIfAbsent(host, k -> new ArrayList<>());
            list.add(0, rec);
            double sum = 0;
            for (JsonObject x : list) sum += Double.parseDouble("0" + str(x, "score"));
            s().profiles.get(host).addProperty("score", String.format(java.util.Locale.US, "%.1f", sum / list.size()));
            s().profiles.get(host).addProperty("appraise_cnt", String.valueOf(list.size()));
            return ok();
        });
        route("host/category/{tid}", r -> {
            List<JsonObject> list = s().reviews.getOrDefault(r.p("tid"), new ArrayList<>());
            int page = Math.max(i(r.p("page"), 1), 1);
            JsonArray data = new JsonArray();
            for (int k = (page - 1) * 20; k < list.size() && k < page * 20; k++) data.add(list.get(k));
            JsonObject o = ok(data);
            o.addProperty("more", list.size() > page * 20 ? "1" : "0");
            return o;
        });
    }

    private static long rankValue(String uid, boolean byDiamond) {
        if (byDiamond) return num(s().profiles.get(uid), "diamond");
        long n = 0;
        for (int c : s().giftsReceived.getOrDefault(uid, new HashMap<>()).values()) n += c;
        return n;
    }
}
