// Stand-in server for the app's backend: videos and albums (type "1" private, paid for with cards;
// "2" public), buying one, likes and comments, uploads (kept as files under stub.files and served
// back from /files/), web pages, and the app's config: switches, change log, forbidden words,
// invite and reward codes, tasks.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import stub.backend.StubBackend.Req;

import static stub.backend.PeopleRoutes.i;
import static stub.backend.Store.arr;
import static stub.backend.Store.num;
import static stub.backend.Store.str;
import static stub.backend.StubBackend.fail;
import static stub.backend.StubBackend.ok;
import static stub.backend.StubBackend.open;
import static stub.backend.StubBackend.route;

class MediaRoutes {

    private static Store s() {
        return StubBackend.store;
    }

    /** A video as VideoItem reads it, for one viewer (isBuy: the viewer owns it or bought it). */
    private static JsonObject item(JsonObject v, String viewer) {
        JsonObject o = v.deepCopy();
        String owner = str(v, "ownerId");
        boolean mine = owner.equals(viewer) || !"1".equals(str(v, "type"))
                || s().bought.getOrDefault(viewer, new LinkedHashSet<>()).contains(str(v, "id"));
        o.addProperty("isBuy", mine ? 1 : 0);
        o.addProperty("videoLikes", s().likes.getOrDefault(str(v, "id"), new LinkedHashSet<>()).size());
        o.addProperty("commentNum", s().comments.getOrDefault(str(v, "id"), new ArrayList<>()).size());
        JsonObject b = s().brief(owner);
        JsonObject sender = new JsonObject();
        sender.addProperty("uId", owner);
        sender.addProperty("nickName", str(b, "nickName"));
        sender.addProperty("avatarUrl", str(b, "headImg"));
        o.add("sender", sender);
        String vip = str(s().profiles.get(viewer), "vipStatus");
        if (!mine && !"1".equals(vip) && !"2".equals(vip)) o.remove("albumUrl"); // a VIP watches every private video
        return o;
    }

    /**
     * The feed: each video not yet announced to a user goes to the user's notice channel as list 107
     * (the feed; the notice lists the app names are 101 to 111), the video as VideoItem reads it in message_content_feed. Runs when the user's app
     * syncs that channel, so it holds the videos posted before the user came and since.
     */
    static void announceVideos(String uid) {
        if (!s().profiles.containsKey(uid)) return;
        java.util.Set<String> told = s().feedTold.computeIfAbsent(uid, k -> new LinkedHashSet<>());
        for (JsonObject v : new ArrayList<>(s().videos.values())) {
            if (!"1".equals(str(v, "status")) || uid.equals(str(v, "ownerId")) || !told.add(str(v, "id"))) continue;
            JsonObject it = item(v, uid);
            java.util.Map<String, String> extra = new java.util.HashMap<>();
            extra.put("resource_id", str(v, "id"));
            extra.put("message_content_feed", it.toString());
            extra.put("video_type", str(v, "type"));
            extra.put("likes", str(it, "videoLikes"));
            extra.put("comments", str(it, "commentNum"));
            extra.put("thumbnails_url", str(v, "thumbUrl"));
            extra.put("video_url", str(it, "albumUrl"));
            StubBackend.hub.notice(uid, str(v, "ownerId"), 107, "", extra);
        }
    }

    /** A video as VideoInfo reads it. */
    private static JsonObject info(JsonObject v, String viewer) {
        String id = str(v, "id");
        JsonObject o = new JsonObject();
        o.addProperty("videoId", id);
        o.addProperty("videoAuthor", str(v, "ownerId"));
        o.addProperty("videoType", str(v, "type"));
        o.addProperty("videoLikes", String.valueOf(s().likes.getOrDefault(id, new LinkedHashSet<>()).size()));
        o.addProperty("videoComments", String.valueOf(s().comments.getOrDefault(id, new ArrayList<>()).size()));
        o.addProperty("shareCount", String.valueOf(num(v, "shareNum")));
        o.addProperty("isLike", s().likes.getOrDefault(id, new LinkedHashSet<>()).contains(viewer) ? "1" : "0");
        o.addProperty("createTime", String.valueOf(num(v, "createTime")));
        o.addProperty("updateTime", String.valueOf(num(v, "createTime")));
        return o;
    }

    private static List<JsonObject> videosOf(String owner, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : s().videos.values()) {
            if (owner.equals(str(v, "ownerId")) && (type.isEmpty() || "0".equals(type) || type.equals(str(v, "type")))) out.add(0, v);
        }
        return out;
    }

    private static JsonObject videoPage(List<JsonObject> list, String viewer, int page, int size) {
        page = Math.max(page, 1);
        size = size <= 0 ? 10 : size;
        JsonArray data = new JsonArray();
        for (int k = (page - 1) * size; k < list.size() && k < page * size; k++) data.add(item(list.get(k), viewer));
        JsonObject o = ok(data);
        o.addProperty("more", list.size() > page * size ? "1" : "0");
        o.addProperty("totalCount", list.size());
        return o;
    }

    private static JsonObject comment(JsonObject c) {
        JsonObject o = c.deepCopy();
        JsonObject a = s().brief(str(c, "authorId"));
        o.addProperty("authorName", str(a, "nickName"));
        o.addProperty("authorUrl", str(a, "headImg"));
        if (!str(c, "targetId").isEmpty()) {
            for (JsonObject t : s().comments.getOrDefault(str(c, "vid"), new ArrayList<>())) {
                if (str(t, "id").equals(str(c, "targetId"))) {
                    o.addProperty("targetName", str(s().brief(str(t, "authorId")), "nickName"));
                    o.addProperty("targetText", str(t, "text"));
                }
            }
        }
        return o;
    }

    /** Keeps an uploaded file under stub.files and returns the address it is served at. */
    private static String keep(String name, byte[] bytes) throws Exception {
        String ext = name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : "";
        String key = "u" + s().newId() + ext.replaceAll("[^.A-Za-z0-9]", "");
        Files.write(new File(s().filesDir, key).toPath(), bytes);
        return s().base + "files/" + key;
    }

    /** The part named "file" of a multipart form: its file name and bytes. */
    private static Object[] filePart(RecordedRequest rq) {
        String type = rq.getHeader("Content-Type");
        if (type == null || !type.contains("boundary=")) return null;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
        byte[] body = StubBackend.bodyBytes(rq);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int at = 0;
        while ((at = text.indexOf(boundary, at)) >= 0) {
            int headStart = at + boundary.length() + 2;
            int headEnd = text.indexOf("\r\n\r\n", headStart);
            int next = text.indexOf("\r\n" + boundary, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = text.substring(headStart, headEnd);
            if (head.contains("name=\"file\"")) {
                String name = head.contains("filename=\"") ? head.substring(head.indexOf("filename=\"") + 10) : "file";
                name = name.substring(0, Math.max(0, name.indexOf('"')));
                byte[] bytes = new byte[next - headEnd - 4];
                System.arraycopy(body, headEnd + 4, bytes, 0, bytes.length);
                return new Object[]{name, bytes};
            }
            at = next + 2;
        }
        return null;
    }

    /** Files kept from uploads, and the web pages the app opens. */
    static MockResponse serveStatic(RecordedRequest rq, String path) throws Exception {
        if (path.startsWith("page/")) {
            JsonObject pages;
            synchronized (s()) {
                pages = s().seed.getAsJsonObject("pages");
            }
            String name = path.substring(5);
            if (!pages.has(name)) return new MockResponse().setResponseCode(404);
            String html = "<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><p>"
                    + str(pages, name) + "</p></body></html>";
            return new MockResponse().setHeader("Content-Type", "text/html;charset=utf-8").setBody(html);
        }
        String rest = path.substring(6);
        if (rest.startsWith("form/") && "POST".equals(rq.getMethod())) { // form upload with policy and signature
            Object[] part = filePart(rq);
            if (part == null) return new MockResponse().setResponseCode(400);
            String url;
            synchronized (s()) {
                url = keep((String) part[0], (byte[]) part[1]);
            }
            JsonObject o = ok();
            o.addProperty("url", url);
            return new MockResponse().setHeader("Content-Type", "application/json").setBody(o.toString());
        }
        File f = new File(s().filesDir, rest.replace("/", "_"));
        if ("PUT".equals(rq.getMethod())) { // an upload straight to its key
            Files.write(f.toPath(), StubBackend.bodyBytes(rq));
            return new MockResponse().setResponseCode(200);
        }
        if (!f.isFile() || rest.contains("..")) return new MockResponse().setResponseCode(404);
        Buffer b = new Buffer();
        b.write(Files.readAllBytes(f.toPath()));
        return new MockResponse().setBody(b);
    }

    static void register() {
        // uploads (the app sends them without session headers)
        open("upload/file", r -> {
            Object[] part = filePart(r.raw);
            if (part == null) return fail(1, "no file");
            JsonObject o = ok();
            o.addProperty("link", keep((String) part[0], (byte[]) part[1]));
            return o;
        });

        // videos and albums
        // group 1: approved (status 1), group 2: in review
        route("album/group/{type}/{groupType}/{tid}/{page}/{size}", r -> {
            List<JsonObject> list = videosOf(r.p("tid"), r.p("type"));
            list.removeIf(v -> "1".equals(str(v, "status")) != "1".equals(r.p("groupType")));
            return videoPage(list, r.uid, i(r.p("page"), 1), i(r.p("size"), 10));
        });
        route("video/owned", r -> videoPage(videosOf(r.uid, r.p("filter")), r.uid, i(r.p("page"), 1), 20));
        route("video/detail/{uid}/{vid}", r -> {
            JsonObject v = s().videos.get(r.p("vid"));
            if (v == null || !r.p("uid").equals(str(v, "ownerId"))) return fail(1, "no such video");
            return ok(item(v, r.uid));
        });
        route("album/save/{type}", r -> {
            String type = r.p("type").isEmpty() ? "2" : r.p("type");
            if (r.p("albumUrl").isEmpty()) return fail(1, "no video");
            JsonObject v = new JsonObject();
            String id = "v" + s().newId();
            v.addProperty("id", id);
            v.addProperty("vid", id);
            v.addProperty("ownerId", r.uid);
            v.addProperty("type", type);
            v.addProperty("albumUrl", r.p("albumUrl"));
            v.addProperty("thumbUrl", r.p("thumbUrl"));
            v.addProperty("diamond", "1".equals(type) ? str(s().seed.getAsJsonObject("config"), "privateVideoPrice") : "0");
            v.addProperty("isHead", "0");
            v.addProperty("status", "1");
            v.addProperty("createTime", System.currentTimeMillis());
            s().videos.put(id, v);
            JsonObject d = new JsonObject();
            d.addProperty("resourceId", id);
            return ok(d);
        });
        route("album/list/{type}", r -> {
            int n = 0;
            for (String id : r.p("id").split(",")) {
                JsonObject v = s().videos.get(id.trim());
                if (v != null && r.uid.equals(str(v, "ownerId"))) {
                    s().videos.remove(id.trim());
                    n++;
                }
            }
            return n > 0 ? ok() : fail(1, "no such video");
        });
        // the cover of the user's profile
        route("video/byid", r -> {
            JsonObject v = s().videos.get(r.p("id"));
            if (v == null || !r.uid.equals(str(v, "ownerId"))) return fail(1, "no such video");
            for (JsonObject o : videosOf(r.uid, "")) o.addProperty("isHead", "0");
            v.addProperty("isHead", "1");
            s().profiles.get(r.uid).addProperty("vcr_url", str(v, "albumUrl"));
            return ok();
        });
        // buying a private video: cards from the buyer, diamonds to its owner
        route("album/media/{type}", r -> {
            JsonObject v = s().videos.get(r.p("resId"));
            if (v == null) return fail(1, "no such video");
            String owner = str(v, "ownerId");
            if (owner.equals(r.uid) || !s().bought.computeIfAbsent(r.uid, k -> new LinkedHashSet<>()).add(str(v, "id"))) return ok();
            long price = num(v, "diamond");
            if (num(s().profiles.get(r.uid), "cardCount") < price) {
                s().bought.get(r.uid).remove(str(v, "id"));
                return fail(2, "200136", "not enough cards"); // the code the app opens the card recharge on
            }
            s().credit(r.uid, "cardCount", -price, "video " + str(v, "id"));
            s().credit(owner, "diamond", price, "video " + str(v, "id"));
            return ok();
        });
        route("video", r -> {
            JsonArray data = new JsonArray();
            for (String id : r.p("vids").split(",")) {
                JsonObject v = s().videos.get(id.trim());
                if (v != null) data.add(info(v, r.uid));
            }
            return ok(data);
        });
        route("video/{vid}", r -> {
            JsonObject v = s().videos.get(r.p("vid"));
            if (v == null) return fail(1, "no such video");
            JsonObject o = ok(info(v, r.uid));
            o.addProperty("isLike", str(info(v, r.uid), "isLike"));
            return o;
        });
        // like; DELETE (or video/unlike) takes the like back
        route("video/like", r -> {
            if (!s().videos.containsKey(r.p("vid"))) return fail(1, "no such video");
            if ("DELETE".equals(r.method)) s().likes.computeIfAbsent(r.p("vid"), k -> new LinkedHashSet<>()).remove(r.uid);
            else s().likes.computeIfAbsent(r.p("vid"), k -> new LinkedHashSet<>()).add(r.uid);
            return ok();
        });
        route("video/unlike", r -> {
            s().likes.computeIfAbsent(r.p("vid"), k -> new LinkedHashSet<>()).remove(r.uid);
            return ok();
        });
        // comments, newest first: a page of size after the comment startId ("0" or none: from the newest)
        route("video/comments/{vid}", r -> {
            List<JsonObject> list = s().comments.getOrDefault(r.p("vid"), new ArrayList<>());
            int size = Math.max(i(r.p("size"), 20), 1), from = 0;
            for (int k = 0; k < list.size(); k++) if (str(list.get(k), "id").equals(r.p("startId"))) from = k + 1;
            JsonArray data = new JsonArray();
            for (int k = from; k < list.size() && k < from + size; k++) data.add(comment(list.get(k)));
            JsonObject o = ok(data);
            o.addProperty("videoComments", String.valueOf(list.size()));
            o.addProperty("more", list.size() > from + size ? "1" : "0");
            return o;
        });
        route("video/comment", r -> {
            String vid = r.p("vid");
            if (!s().videos.containsKey(vid)) return fail(1, "no such video");
            if (r.p("text").trim().isEmpty()) return fail(1, "empty comment");
            JsonObject c = new JsonObject();
            c.addProperty("id", "c" + s().newId());
            c.addProperty("vid", vid);
            c.addProperty("authorId", r.uid);
            c.addProperty("targetId", r.p("targetId"));
            c.addProperty("text", r.p("text"));
            c.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            s().comments.computeIfAbsent(vid, k -> new ArrayList<>()).add(0, c);
            return ok(comment(c));
        });
        route("share", r -> {
            for (JsonObject v : s().videos.values()) {
                if (!r.p("url").isEmpty() && r.p("url").equals(str(v, "albumUrl"))) v.addProperty("shareNum", num(v, "shareNum") + 1);
            }
            return ok();
        });

        // config and switches
        open("config/status", r -> ok(s().seed.getAsJsonObject("appStatus")));
        open("config/changelog", r -> ok(s().seed.getAsJsonObject("changeLog")));
        open("config/servers", r -> {
            JsonArray data = new JsonArray();
            for (String uid : PeopleRoutes.hosts(r.uid, "")) {
                JsonObject b = s().brief(uid);
                JsonObject u = new JsonObject();
                u.addProperty("uid", uid);
                u.addProperty("name", str(b, "nickName"));
                u.addProperty("avatarUrl", str(b, "headImg"));
                data.add(u);
            }
            JsonObject o = ok(data);
            o.addProperty("more", "0");
            return o;
        });
        open("config/signed", r -> ok());
        route("config/list", r -> {
            JsonArray data = new JsonArray();
            for (JsonObject c : s().callRecords) {
                if (r.uid.equals(str(c, "fid")) && num(c, "paid") > 0) {
                    JsonObject row = new JsonObject();
                    row.addProperty("gid", str(c, "gid"));
                    row.addProperty("uId", str(c, "tid"));
                    row.addProperty("payStatus", 1);
                    data.add(row);
                }
            }
            return ok(data);
        });
        route("config/app", r -> ok(arr(s().seed, "products")));
        route("config/log", r -> ok(s().view(r.uid, r.uid)));
        route("config/command", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("cardCount", (int) num(s().profiles.get(r.uid), "cardCount"));
            d.addProperty("uId", r.uid);
            return ok(d);
        });
        route("chat/forbidden", r -> {
            JsonObject o = ok(s().seed.getAsJsonObject("forbiddenWords"));
            o.addProperty("ts", str(s().seed.getAsJsonObject("forbiddenWords"), "ts"));
            return o;
        });

        // invites, reward codes, tasks
        route("invite", r -> {
            String mine = null;
            for (java.util.Map.Entry<String, String> e : s().inviteCodes.entrySet()) if (e.getValue().equals(r.uid)) mine = e.getKey();
            if (mine == null) {
                mine = Store.randomDigits(6);
                s().inviteCodes.put(mine, r.uid);
            }
            String by = s().invitedBy.get(r.uid);
            String byCode = "";
            for (java.util.Map.Entry<String, String> e : s().inviteCodes.entrySet()) if (e.getValue().equals(by)) byCode = e.getKey();
            int got = 0;
            for (JsonObject l : s().ledger.getOrDefault(r.uid, new ArrayList<>())) if ("invite".equals(str(l, "label"))) got += num(l, "offset");
            JsonObject d = new JsonObject();
            d.addProperty("myCode", mine);
            d.addProperty("inviteCode", byCode);
            d.addProperty("cardCount", got);
            d.addProperty("maxCard", (int) num(s().seed.getAsJsonObject("config"), "inviteMaxCards"));
            return ok(d);
        });
        route("invite/code", r -> {
            String inviter = s().inviteCodes.get(r.p("inviteCode"));
            if (inviter == null) return fail(1, "no such invite code");
            if (inviter.equals(r.uid)) return fail(2, "that is your own code");
            if (s().invitedBy.containsKey(r.uid)) return fail(3, "an invite code was already used");
            s().invitedBy.put(r.uid, inviter);
            long cards = num(s().seed.getAsJsonObject("config"), "inviteCards");
            s().credit(r.uid, "cardCount", cards, "invite");
            long inviterGot = 0;
            for (JsonObject l : s().ledger.getOrDefault(inviter, new ArrayList<>())) if ("invite".equals(str(l, "label"))) inviterGot += num(l, "offset");
            if (inviterGot + cards <= num(s().seed.getAsJsonObject("config"), "inviteMaxCards")) s().credit(inviter, "cardCount", cards, "invite");
            return ok();
        });
        route("invite/reward", r -> {
            JsonObject reward = null;
            for (JsonElement e : arr(s().seed, "rewardCodes")) if (str(e.getAsJsonObject(), "code").equalsIgnoreCase(r.p("code"))) reward = e.getAsJsonObject();
            if (reward == null) return fail(1, "no such code");
            if (!s().rewardsTaken.add(r.uid + ":" + str(reward, "code"))) return fail(2, "code already used");
            s().credit(r.uid, "cardCount", num(reward, "cards"), "reward " + str(reward, "code"));
            JsonObject d = new JsonObject();
            d.addProperty("bindStatus", 1);
            d.addProperty("code", str(reward, "code"));
            d.addProperty("diamond", str(reward, "cards"));
            return ok(d);
        });
        route("task/list", r -> ok(tasks(r.uid)));
        route("task/code", r -> {
            for (JsonElement e : tasks(r.uid)) {
                JsonObject t = e.getAsJsonObject();
                if (!str(t, "taskId").equals(r.p("taskId"))) continue;
                if (num(t, "status") == 0) return fail(1, "task not done yet");
                if (num(t, "status") == 2) return fail(2, "reward already taken");
                s().rewardsTaken.add(r.uid + ":task:" + str(t, "taskId") + ":" + day());
                s().credit(r.uid, "cardCount", num(t, "diamond"), "task " + str(t, "taskId"));
                return ok(t);
            }
            return fail(1, "no such task");
        });
    }

    private static long day() {
        return (System.currentTimeMillis() + java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis())) / 86400000L;
    }

    /** The seed's daily tasks with their state today: 0 to do, 1 done, 2 reward taken. */
    private static JsonArray tasks(String uid) {
        JsonArray out = new JsonArray();
        long today = day() * 86400000L - java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis());
        for (JsonElement e : arr(s().seed, "tasks")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            String kind = str(t, "kind");
            boolean done;
            if ("checkin".equals(kind)) done = s().accounts.get(uid).lastCheckIn >= today;
            else if ("avatar".equals(kind)) done = !str(s().profiles.get(uid), "headImg").isEmpty();
            else if ("follow".equals(kind)) done = !s().following(uid).isEmpty();
            else {
                done = false;
                for (JsonObject c : s().callRecords) if (uid.equals(str(c, "fid")) && num(c, "createTime") >= today && num(c, "paid") > 0) done = true;
            }
            boolean taken = s().rewardsTaken.contains(uid + ":task:" + str(t, "taskId") + ":" + day());
            t.addProperty("status", taken ? 2 : done ? 1 : 0);
            t.addProperty("progress", done ? "1/1" : "0/1");
            t.remove("kind");
            out.add(t);
        }
        return out;
    }
}
