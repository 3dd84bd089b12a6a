/*
 * Stands in for the backend's endpoints of the app framework's settings, reports and update pages
 * (SettingsFetchThread, UserSettingsSendThread, ReportTask, UpdateDetailActivity, CommentTask, CommentActionTask,
 * DeleteCommentTask): the settings the
 * app fetches, where the user's own settings are those it sent before; the reports of articles and
 * videos, kept in the order they came; and the updates (posts) a "talk" link opens, which the app
 * cannot write, so they are a small seed, with the comments the user posted on them (paged by offset and count;
 * only their writer may delete them) and the users who digged them. It also takes the launch crash
 * reports LaunchReporter posts to /collect/ (gzipped JSON {"header", "data": [crash]}), kept as the
 * request's JSON.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

import static server.ApiServer.obj;
import static server.ApiServer.ok;

public final class ShareEndpoints {

    /** Seed updates: id, author, text, then pairs of commenter and comment. */
    private static final String[][] UPDATES = {
            {"7101", "Campus News", "The library stays open until midnight during exams.",
                    "Lin", "Great news!", "Chen", "Is the cafe open too?"},
            {"7102", "Student Union", "Sign-ups for the spring sports day close on Friday."},
    };

    /** The user's settings as sent, and the reports received. */
    static final class Data {
        final JsonObject userSettings = new JsonObject();
        final List<JsonObject> reports = new CopyOnWriteArrayList<>();
        /** Comments posted on the updates (CommentTask), by update id, oldest first. */
        final Map<Long, List<Map<String, Object>>> comments = new java.util.concurrent.ConcurrentHashMap<>();
        /** The users who digged each update, and the next comment id. */
        final Map<Long, java.util.Set<Long>> diggs = new java.util.concurrent.ConcurrentHashMap<>();
        final java.util.concurrent.atomic.AtomicLong nextId = new java.util.concurrent.atomic.AtomicLong(1000000);
    }

    static void register(ApiServer s) {
        Data d = new Data();
        s.route("/service/settings/v2/", r -> ok(obj("app", new JsonObject(), "default", d.userSettings)));
        s.route("/service/settings/user/", r -> {
            JsonElement sent = new JsonParser().parse(r.param("settings", "{}"));
            if (!sent.isJsonObject()) {
                return ApiServer.fail(1, "bad settings");
            }
            for (Map.Entry<String, JsonElement> e : sent.getAsJsonObject().entrySet()) {
                d.userSettings.add(e.getKey(), e.getValue());
            }
            return ok(obj());
        });
        s.route("/2/data/update_detail/", r -> {
            long id = r.longParam("id", 0L);
            String[] u = update(id);
            if (u == null) {
                return ApiServer.fail(404, "update not found");
            }
            // Seed comments have ids id * 100 + n and no user id; offset and count page them.
            List<Object> comments = new ArrayList<>();
            for (int i = 3; i + 1 < u.length; i += 2) {
                comments.add(obj("id", id * 100 + (i - 1) / 2, "user", obj("screen_name", u[i]), "text", u[i + 1]));
            }
            comments.addAll(d.comments.getOrDefault(id, new ArrayList<>()));
            int offset = Math.min(r.intParam("offset", 0), comments.size());
            int end = Math.min(comments.size(), offset + r.intParam("count", comments.size()));
            State.User me = s.user(r);
            java.util.Set<Long> digged = d.diggs.getOrDefault(id, java.util.Collections.emptySet());
            return ok(obj("id", id, "user", obj("screen_name", u[1]), "content", u[2],
                    "comments", new ArrayList<>(comments.subList(offset, end)),
                    "has_more", end < comments.size(), "comment_count", comments.size(),
                    "digg_count", digged.size(), "user_digg", me != null && digged.contains(me.uid)));
        });
        s.route("/2/data/update_comment/", r -> {
            State.User me = s.requireUser(r);
            long id = r.longParam("id", 0L);
            String text = r.param("content", "").trim();
            if (text.isEmpty()) {
                return ApiServer.fail(1, "empty comment");
            }
            if (update(id) == null) {
                return ApiServer.fail(404, "update not found");
            }
            Map<String, Object> c = obj("id", d.nextId.getAndIncrement(), "user",
                    obj("user_id", me.uid, "screen_name", me.name()), "text", text,
                    "reply_comment_id", r.longParam("reply_comment_id", 0L));
            d.comments.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>()).add(c);
            return ok(obj("comment", c));
        });
        s.route("/2/data/update_digg/", r -> {
            State.User me = s.requireUser(r);
            long id = r.longParam("id", 0L);
            if (update(id) == null) {
                return ApiServer.fail(404, "update not found");
            }
            java.util.Set<Long> users = d.diggs.computeIfAbsent(id, k -> java.util.concurrent.ConcurrentHashMap.newKeySet());
            users.add(me.uid);
            return ok(obj("digg_count", users.size()));
        });
        // Only the writer may delete a comment; seed comments have none.
        s.route("/2/data/delete_update_comment/", r -> {
            State.User me = s.requireUser(r);
            long cid = r.longParam("id", r.longParam("comment_id", 0L));
            for (List<Map<String, Object>> list : d.comments.values()) {
                for (Map<String, Object> c : list) {
                    if (Long.valueOf(cid).equals(c.get("id"))) {
                        if (!Long.valueOf(me.uid).equals(((Map<?, ?>) c.get("user")).get("user_id"))) {
                            return ApiServer.fail(403, "not your comment");
                        }
                        list.remove(c);
                        return ok(obj("id", cid));
                    }
                }
            }
            return ApiServer.fail(404, "comment not found");
        });
        s.route("/feedback/1/report/", r -> report(d, r));
        s.route("/video_api/report/", r -> report(d, r));
        s.route("/collect/", ShareEndpoints::launchCrash);
    }

    /** The seed update with this id, or null. */
    private static String[] update(long id) {
        for (String[] u : UPDATES) {
            if (Long.parseLong(u[0]) == id) {
                return u;
            }
        }
        return null;
    }

    /** A launch crash report: its unzipped JSON is kept on the request (Net.last("/collect/").json). */
    private static Object launchCrash(ApiServer.Req r) throws IOException {
        JsonElement e = jsonBody(r);
        if (!e.isJsonObject() || !e.getAsJsonObject().has("data") || !e.getAsJsonObject().get("data").isJsonArray()) {
            return ApiServer.fail(1, "no crash data");
        }
        r.json = e.getAsJsonObject();
        return ok(obj());
    }

    private static Object report(Data d, ApiServer.Req r) throws IOException {
        JsonElement e = jsonBody(r);
        if (!e.isJsonObject() || e.getAsJsonObject().get("group_id") == null) {
            return ApiServer.fail(1, "nothing to report");
        }
        d.reports.add(e.getAsJsonObject());
        return ok(obj());
    }

    /** The request's body as JSON, unzipped when it came gzipped. */
    private static JsonElement jsonBody(ApiServer.Req r) throws IOException {
        byte[] body = "gzip".equalsIgnoreCase(r.headers.get("content-encoding")) ? gunzip(r.body) : r.body;
        return new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
    }

    private static byte[] gunzip(byte[] data) throws IOException {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
