/*
 * Stands in for the app-log verify backend (module.verify_applog: GetClientDemandListTest,
 * GetClientEventListTest): the test demands a tester can pick, and for each demand the events it
 * covers and the parameters they must carry, in the form AppLogVerifier reads ("1.0_event", one key
 * per parameter, demandFilterSwitch). The demands are seeded: the app cannot create them.
 */
package server;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import static server.ApiServer.obj;

final class ChannelEndpoints {

    /** demand id -> label, in list order. */
    final Map<String, String> demands = new LinkedHashMap<>();
    /** demand id -> its config. */
    final Map<String, Map<String, Object>> configs = new LinkedHashMap<>();

    static void register(ApiServer s) {
        ChannelEndpoints c = new ChannelEndpoints();
        c.demands.put("100347", "Feed clicks");
        c.configs.put("100347", obj("1.0_event", Arrays.asList("click_test_event"),
                "enter_from", "string", "position", "int", "demandFilterSwitch", 1));
        c.demands.put("100348", "Video play");
        c.configs.put("100348", obj("1.0_event", Arrays.asList("video_test_play"),
                "scene_id", "int", "video_id", "int", "demandFilterSwitch", 1));
        s.route("/GetClientDemandListTest", r -> c.demands);
        s.route("/GetClientEventListTest", r -> {
            Map<String, Object> config = c.configs.get(r.param("demandID", ""));
            return config != null ? config : obj();
        });
    }
}
