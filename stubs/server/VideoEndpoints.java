/*
 * Stands in for the backend's check of a short video's title before it is published
 * (IMediaMakerApi: /ugc/publish/video/v1/check_title/). The answer's status tells the publish
 * screen what to do: 2 publish, 1 ask the user to confirm an overstated title, anything else stop
 * and show status_tips.
 */
package server;

import java.util.Map;

import static server.ApiServer.obj;

public final class VideoEndpoints {
    /** Words that mark a title as overstated. */
    private static final String[] OVERSTATED = {"震惊", "必看", "!!!", "！！！"};

    static void register(ApiServer s) {
        s.route("/ugc/publish/video/v1/check_title/", r -> checkTitle(r.param("title", "")));
    }

    static Map<String, Object> checkTitle(String title) {
        String t = title.trim();
        if (t.isEmpty()) {
            return obj("err_no", 0, "status", 3, "status_tips", "标题不能为空");
        }
        for (String word : OVERSTATED) {
            if (t.contains(word)) {
                return obj("err_no", 0, "status", 1, "status_tips", "标题有夸张成分，确定发布吗？");
            }
        }
        return obj("err_no", 0, "status", 2, "status_tips", "");
    }
}
