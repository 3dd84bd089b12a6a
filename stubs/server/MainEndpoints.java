/*
 * Stands in for the backend's endpoints of the main screen (ZhenzhenApi: /zhenzhen/badge/detail/,
 * /zhenzhen/square/board_list/, /zhenzhen/home/components/). The boards and the banner
 * configuration are what an operator sets up, so they are a small seed; the badge counts come from
 * what the other parts' requests built (ApiServer.badgeUsers: e.g. friend requests waiting).
 */
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static server.ApiServer.items;
import static server.ApiServer.obj;
import static server.ApiServer.ok;

public final class MainEndpoints {
    /** Seed boards: id, name, description, colour of the name. */
    private static final String[][] BOARDS = {
            {"201", "校园生活", "说说校园里的新鲜事", "#FF6900D8"},
            {"202", "学习交流", "一起讨论课程和考试", "#FF1E88E5"},
            {"203", "兴趣爱好", "找到和你一样的人", "#FF43A047"},
    };
    /** Seconds the app waits between badge polls. */
    static final int REFRESH_INTERVAL = 120;

    static void register(ApiServer s) {
        s.route("/zhenzhen/square/board_list/", r -> ok(items(boards())));
        s.route("/zhenzhen/home/components/", r -> ok(components()));
        s.route("/zhenzhen/badge/detail/", r -> ok(badges(s, s.requireUser(r))));
    }

    static List<Map<String, Object>> boards() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] b : BOARDS) {
            list.add(obj("id", Long.parseLong(b[0]), "name", b[1], "desc", b[2], "text_color", b[3],
                    "icon", "", "banner_url", "", "schema", "sslocal://circle?id=" + b[0],
                    "share_url", "https://www.service.example/board/" + b[0]));
        }
        return list;
    }

    static Map<String, Object> components() {
        List<Map<String, Object>> banners = Collections.singletonList(
                obj("img_url", "", "scheme", "sslocal://circle?id=" + BOARDS[0][0]));
        Map<String, Object> square = obj("banner_list", banners, "module_list", boards());
        Map<String, Object> chat = obj("banner_list", banners, "module_list", new ArrayList<>());
        return obj("square", square, "chat", chat);
    }

    /**
     * Badge codes as the app reads them: 0 nothing, 1 a dot, 2 a number.
     */
    static Map<String, Object> badges(ApiServer s, State.User me) {
        List<State.User> newFriends = users(s, "friend", me);
        List<Map<String, Object>> avatars = new ArrayList<>();
        for (State.User u : newFriends) {
            avatars.add(obj("avatar", u.str("avatar")));
        }
        Map<String, Object> friend = count(newFriends.size());
        friend.put("new_friend", obj("users", avatars));
        List<State.User> noticeFrom = users(s, "notice", me);
        return obj("dongtai", count(users(s, "dongtai", me).size()), "friend", friend,
                "notice", obj("num", noticeFrom.size(),
                        "last_img_url", noticeFrom.isEmpty() || noticeFrom.get(0) == null ? "" : noticeFrom.get(0).str("avatar")),
                "yinxiang", count(users(s, "yinxiang", me).size()),
                "contact", count(0), "schoolMate", count(0), "refresh_interval", REFRESH_INTERVAL);
    }

    private static List<State.User> users(ApiServer s, String badge, State.User me) {
        Function<State.User, List<State.User>> source = s.badgeUsers.get(badge);
        return source == null ? Collections.<State.User>emptyList() : source.apply(me);
    }

    private static Map<String, Object> count(int num) {
        return obj("badge", num > 0 ? 2 : 0, "num", num);
    }
}
