/*
 * Stands in for the backend's endpoints of the app framework's settings, reports and update pages
 * (SettingsFetchThread, UserSettingsSendThread, ReportTask, UpdateDetailActivity): the settings the
 * app fetches, where the user's own settings are those it sent before; the reports of articles and
 * videos, kept in the order they came; and the updates (posts) a "talk" link opens, which the app
 * cannot write, so they are a small seed.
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
            for (String[] u : UPDATES) {
                if (Long.parseLong(u[0]) == id) {
                    List<Object> comments = new ArrayList<>();
                    for (int i = 3; i + 1 < u.length; i += 2) {
                        comments.add(obj("user", obj("screen_name", u[i]), "text", u[i + 1]));
                    }
                    return ok(obj("id", id, "user", obj("screen_name", u[1]), "content", u[2],
                            "comments", comments));
                }
            }
            return ApiServer.fail(404, "update not found");
        });
        s.route("/feedback/1/report/", r -> report(d, r));
        s.route("/video_api/report/", r -> report(d, r));
    }

    private static Object report(Data d, ApiServer.Req r) throws IOException {
        byte[] body = r.body;
        if ("gzip".equalsIgnoreCase(r.headers.get("content-encoding"))) {
            body = gunzip(body);
        }
        JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
        if (!e.isJsonObject() || e.getAsJsonObject().get("group_id") == null) {
            return ApiServer.fail(1, "nothing to report");
        }
        d.reports.add(e.getAsJsonObject());
        return ok(obj());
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
