/*
 * Stand-in for the IM backend's account endpoints (IMContactsApi: the IM token on login, logout,
 * the profiles of chat peers), the IM server's HTTP fallback (HttpSender: going online, sending
 * messages, refused when the peer has blocked the sender) and the chat screen's task creation
 * (ZhenzhenApi.createTask).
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

    /** An IM server answer to the request: its cmd and sequence_id, and the status (0 done). */
    static Map<String, Object> imReply(ApiServer.Req r, int status) {
        return ApiServer.obj("cmd", r.json == null ? 0 : r.json.get("cmd").getAsInt(),
                "sequence_id", r.json == null ? "0" : r.json.get("sequence_id").getAsString(), "status_code", status);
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
        // The IM server's HTTP fallback (HttpSender): a JSON request with "cmd" and "sequence_id"
        // is answered with the same two and "status_code" (0 done). Sent messages are kept here.
        List<Map<String, Object>> messages = new java.util.concurrent.CopyOnWriteArrayList<>();
        s.route("/im/v1/SendOnline", r -> imReply(r, r.json != null && r.json.has("token") ? 0 : 5));
        s.route("/im/v1/SendMessage", r -> {
            com.google.gson.JsonObject m = r.json == null ? null : r.json.getAsJsonObject("send_message");
            long from = m == null ? 0 : m.get("from_id").getAsLong();
            if (from <= 0 || s.state.users.get(from) == null) {
                return imReply(r, 5);
            }
            State.User to = s.state.users.get(ApiServer.GSON.fromJson(m.get("to_id"), Long.class));
            if (to != null && to.blocked.contains(from)) {
                return imReply(r, 11); // the peer has blocked the sender
            }
            Map<String, Object> stored = ApiServer.obj("message_id", s.state.nextId(), "from_id", from,
                    "to_id", m.get("to_id").getAsString(), "content", m.get("content").getAsString(),
                    "client_id", m.get("client_id").getAsString());
            messages.add(stored);
            Map<String, Object> reply = imReply(r, 0);
            reply.put("message_id", stored.get("message_id"));
            return reply;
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
