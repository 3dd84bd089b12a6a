/*
 * Stand-in for the IM backend's account endpoints (IMContactsApi: the IM token on login, logout,
 * the profiles of chat peers) and the chat screen's task creation (ZhenzhenApi.createTask).
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class ImEndpoints {
    private ImEndpoints() {
    }

    /** The account service's reply shape: {"message":"success","data":...}. */
    static Map<String, Object> success(Object data) {
        return ApiServer.obj("message", "success", "data", data);
    }

    static void register(ApiServer s) {
        Map<Long, String> tokens = new ConcurrentHashMap<>();
        AtomicLong nextTaskId = new AtomicLong(1);

        s.route("/im/login_notify/", r -> {
            long uid = r.longParam("uid", 0);
            if (uid <= 0) {
                return ApiServer.obj("message", "error", "data", null);
            }
            String token = tokens.computeIfAbsent(uid, k -> "im-" + k + "-" + System.nanoTime());
            return success(ApiServer.obj("token", token));
        });
        s.route("/im/logout_notify/", r -> {
            State.User u = s.user(r);
            if (u != null) {
                tokens.remove(u.uid);
            }
            return success(ApiServer.obj());
        });
        s.route("/im/user_infos/", r -> {
            List<Map<String, Object>> infos = new ArrayList<>();
            String uids = r.param("uids");
            if (uids != null) {
                for (String id : uids.split(",")) {
                    try {
                        State.User u = s.state.users.get(Long.parseLong(id.trim()));
                        if (u != null) {
                            infos.add(ApiServer.obj("userId", u.uid, "userName", u.name(),
                                    "avatarUrl", u.str("avatar"), "gender", u.str("sex")));
                        }
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
            return success(ApiServer.obj("user_infos", infos));
        });
        s.route("/zhenzhen/task/create/", r -> {
            long from = r.longParam("from_uid", 0);
            long to = r.longParam("to_uid", 0);
            if (from <= 0 || to <= 0) {
                return ApiServer.fail(1, "invalid user");
            }
            return ApiServer.ok(ApiServer.obj("task_id", nextTaskId.getAndIncrement(), "task_type", 0,
                    "from_uid", from, "to_uid", to, "content", r.param("content") == null ? "" : r.param("content")));
        });
    }
}
