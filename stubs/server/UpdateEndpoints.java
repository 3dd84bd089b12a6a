/*
 * Stands in for the backend's app version check (UpdateManager.checkVersion: /check_version/v6/):
 * answers the newest version published in State (latestVersionCode, latestVersionName) and whether
 * it is newer than the version_code the app sent.
 */
package server;

import static server.ApiServer.obj;
import static server.ApiServer.ok;

final class UpdateEndpoints {
    private UpdateEndpoints() {
    }

    static void register(ApiServer s) {
        s.route("/check_version/v6/", r -> {
            State st = s.state;
            return ok(obj("version_code", st.latestVersionCode, "version_name", st.latestVersionName,
                    "has_update", st.latestVersionCode > r.intParam("version_code", 0) ? 1 : 0));
        });
    }
}
