/*
 * Stands in for the mini app platform's endpoints the appbrand part calls: an app's meta
 * (AppLoadActivity: /api/apps/meta?appid=), its package (the meta's "path": /api/apps/package/
 * <appid>/<version>.zip, unpacked by AppLoadActivity into the app's files) and the mini app login
 * (ApiLoginCtrl: /api/apps/login?appid=&uid=, which hands out a session). The app cannot publish
 * mini apps, so four small demo apps are seeded; a package is zipped from its files on request. The
 * mini app list page (/applist.html) links each app.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static server.ApiServer.obj;

final class AppbrandEndpoints {
    static final String DEMO_APP_ID = "tt_demo";

    static final class MiniApp {
        final String appId;
        final String name;
        final int version;
        final Map<String, String> files = new LinkedHashMap<>();

        MiniApp(String appId, String name, int version) {
            this.appId = appId;
            this.name = name;
            this.version = version;
        }
    }

    final Map<String, MiniApp> apps = new java.util.concurrent.ConcurrentSkipListMap<>();
    /** session -> {appid, uid} of the login that made it. */
    final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();

    static void register(ApiServer s) {
        AppbrandEndpoints e = new AppbrandEndpoints();
        MiniApp demo = new MiniApp(DEMO_APP_ID, "Demo", 1);
        demo.files.put("app-config.json", "{\"entryPagePath\":\"pages/index/index\","
                + "\"global\":{\"window\":{\"navigationBarTitleText\":\"Demo\",\"navigationBarBackgroundColor\":\"#ffffff\","
                + "\"navigationBarTextStyle\":\"black\"}},\"page\":{}}");
        demo.files.put("app-service.js", "// service script of the demo mini app\n");
        demo.files.put("page-frame.html", "<html><body></body></html>\n");
        e.apps.put(demo.appId, demo);
        for (String[] more : new String[][]{{"tt_notes", "Notes"}, {"tt_quiz", "Quiz"}, {"tt_weather", "Weather"}}) {
            MiniApp app = new MiniApp(more[0], more[1], 1);
            app.files.putAll(demo.files);
            app.files.put("app-config.json", demo.files.get("app-config.json").replace("Demo", more[1]));
            e.apps.put(app.appId, app);
        }

        // the list page (AppbrandListActivity): each app links to the scheme that opens it in AppLoadActivity
        s.route("/applist.html", r -> {
            StringBuilder html = new StringBuilder("<html><body><ul>\n");
            for (MiniApp app : e.apps.values()) {
                html.append("<li><a href=\"sslocal://microapp?app_id=").append(app.appId).append("\">")
                        .append(app.name).append("</a></li>\n");
            }
            return html.append("</ul></body></html>\n").toString();
        });

        s.route("/api/apps/meta", r -> {
            MiniApp app = e.apps.get(r.param("appid", ""));
            if (app == null) {
                return obj("error", 1, "message", "no such app");
            }
            return obj("error", 0, "data", obj(
                    "name", app.name,
                    "icon", "",
                    "current_version", String.valueOf(app.version),
                    "path", s.baseUrl() + "/api/apps/package/" + app.appId + "/" + app.version + ".zip",
                    "state", 1,
                    "ttid", "tt" + app.appId));
        });
        s.routePrefix("/api/apps/package/", r -> {
            String[] parts = r.path.substring("/api/apps/package/".length()).split("/");
            MiniApp app = parts.length == 2 ? e.apps.get(parts[0]) : null;
            if (app == null || !parts[1].equals(app.version + ".zip")) {
                throw new ApiServer.HttpError(404, "no package " + r.path);
            }
            return zip(app);
        });
        s.route("/api/apps/login", r -> {
            String appId = r.param("appid", "");
            String uid = r.param("uid", "");
            String session = UUID.randomUUID().toString();
            e.sessions.put(session, obj("appid", appId, "uid", uid));
            return obj("error", 0, "session", session, "data", obj("openid", appId + "_" + uid));
        });
    }

    static byte[] zip(MiniApp app) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, String> f : app.files.entrySet()) {
                zip.putNextEntry(new ZipEntry(f.getKey()));
                zip.write(f.getValue().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
