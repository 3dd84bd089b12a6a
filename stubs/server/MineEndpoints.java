/*
 * Stands in for the backend's profile-page endpoints (ZhenzhenApi: /zhenzhen/user/visit/,
 * user/yinxiang_list/, yinxiang/emoji_list/, yinxiang/submit/, dongtai/list/v6/). Visits are
 * recorded when one user opens another's homepage; impressions are the ones users submit; a
 * profile's posts are the feed's posts by that user. Only the emoji set is seeded: the app cannot
 * create emojis.
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static server.ApiServer.fail;
import static server.ApiServer.items;
import static server.ApiServer.obj;
import static server.ApiServer.ok;

final class MineEndpoints {
    private static final int EMOJI_COUNT = 8;

    /** uid -> the user's impressions as the app's UserInfo.YinxiangsBean: {yinxiang, count}. */
    final Map<Long, List<Map<String, Object>>> impressions = new ConcurrentHashMap<>();
    /** uid -> the users who opened that user's homepage, latest visit first. */
    final Map<Long, List<Map<String, Object>>> visitors = new ConcurrentHashMap<>();
    /** uid -> how many times others opened that user's homepage. */
    final Map<Long, Integer> visitCounts = new ConcurrentHashMap<>();

    static void register(ApiServer s) {
        MineEndpoints m = new MineEndpoints();
        // The homepage (and only the homepage, the one profile reply with "yinxiangs") gets the
        // user's impressions, and a look at someone else's homepage counts as a visit.
        s.addProfileExtra((viewer, user, out) -> {
            if (!out.containsKey("yinxiangs")) {
                return;
            }
            out.put("yinxiangs", m.impressionsOf(user.uid));
            // Registered once the user has given a name (the guide's profile submit does).
            out.put("is_registered", user.name().isEmpty() ? 0 : 1);
            if (viewer != null && viewer != user) {
                m.visit(viewer, user);
            }
        });
        s.route("/zhenzhen/user/visit/", r -> {
            long uid = r.longParam("uid", s.requireUser(r).uid);
            return ok(obj("total_visit", m.visitCounts.getOrDefault(uid, 0), "users", m.visitorsOf(uid)));
        });
        s.route("/zhenzhen/user/yinxiang_list/", r ->
                ok(items(m.impressionsOf(r.longParam("uid", s.requireUser(r).uid)))));
        s.route("/zhenzhen/yinxiang/emoji_list/", r -> {
            List<Object> emojis = new ArrayList<>();
            for (int id = 1; id <= EMOJI_COUNT; id++) {
                emojis.add(obj("emoji_id", id, "emoji_url", emojiUrl(id)));
            }
            return ok(items(emojis));
        });
        s.route("/zhenzhen/yinxiang/submit/", r -> {
            State.User me = s.requireUser(r);
            String text = r.param("yinxiang_text", "").trim();
            if (text.isEmpty()) {
                return fail(1, "印象不能为空");
            }
            String url = r.param("yinxiang_url", "");
            if (url.isEmpty()) {
                long emojiId = r.longParam("emoji_id", 0);
                if (emojiId < 1 || emojiId > EMOJI_COUNT) {
                    return fail(2, "请选择表情");
                }
                url = emojiUrl(emojiId);
            }
            m.addImpression(s.state.nextId(), me.uid, text, url);
            return ok(null);
        });
        s.route("/zhenzhen/dongtai/list/v6/", r -> {
            State.User owner = s.state.users.get(r.longParam("profile_uid", s.requireUser(r).uid));
            List<ImpressionEndpoints.Dongtai> posts = new ArrayList<>();
            if (owner != null && s.feed != null) {
                for (ImpressionEndpoints.Dongtai d : s.feed.all) {
                    if (d.author == owner) {
                        posts.add(d);
                    }
                }
            }
            return s.feed == null ? ok(obj("has_more", 0, "min_cursor", 0, "items", posts))
                    : ok(s.feed.page(s.user(r), posts, r));
        });
    }

    private static String emojiUrl(long id) {
        return "https://static.example/zhenzhen/emoji/" + id + ".png";
    }

    List<Map<String, Object>> impressionsOf(long uid) {
        return impressions.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<Map<String, Object>>());
    }

    List<Map<String, Object>> visitorsOf(long uid) {
        return visitors.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<Map<String, Object>>());
    }

    /** The same words again add one to their count; new words start at 1. */
    @SuppressWarnings("unchecked")
    synchronized void addImpression(long id, long uid, String text, String url) {
        List<Map<String, Object>> list = impressionsOf(uid);
        for (Map<String, Object> bean : list) {
            Map<String, Object> y = (Map<String, Object>) bean.get("yinxiang");
            if (text.equals(y.get("yinxiang_text"))) {
                bean.put("count", ((Number) bean.get("count")).intValue() + 1);
                return;
            }
        }
        list.add(obj("yinxiang", obj("yinxiang_id", id, "yinxiang_text", text, "yinxiang_emoji_url", url),
                "count", 1));
    }

    /** The visitor moves to the front with the time of this visit. */
    synchronized void visit(State.User visitor, State.User user) {
        List<Map<String, Object>> list = visitorsOf(user.uid);
        for (Map<String, Object> v : list) {
            if (((Number) v.get("uid")).longValue() == visitor.uid) {
                list.remove(v);
            }
        }
        list.add(0, obj("uid", visitor.uid, "name", visitor.name(), "avatar", visitor.str("avatar"),
                "school", visitor.str("school"), "visit_time", (int) (System.currentTimeMillis() / 1000)));
        visitCounts.merge(user.uid, 1, Integer::sum);
    }
}
