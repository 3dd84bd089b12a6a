/*
 * Stand-in for the IM backend's account endpoints (IMContactsApi: the IM token on login, logout,
 * the profiles of chat peers), the IM server's HTTP fallback (HttpSender: going online, sending
 * messages, refused when the peer has blocked the sender, pulling a chat's new messages), the
 * conversation list sync (GroupSyncManager: MGetGroupList) and the chat screen's task creation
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

    /** Whether the stored message is between the two users (either way). */
    static boolean pairOf(Map<String, Object> m, long a, String b) {
        String from = String.valueOf(m.get("from_id"));
        String to = String.valueOf(m.get("to_id"));
        return from.equals(String.valueOf(a)) && to.equals(b) || from.equals(b) && to.equals(String.valueOf(a));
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
        Map<String, Long> devices = new ConcurrentHashMap<>();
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
            if (r.json.has("device_id")) {
                devices.put(r.json.get("device_id").getAsString(), from);
            }
            String toId = m.get("to_id").getAsString();
            long index = messages.stream().filter(x -> pairOf(x, from, toId)).count() + 1;
            Map<String, Object> stored = ApiServer.obj("message_id", s.state.nextId(), "from_id", from,
                    "to_id", toId, "content", m.get("content").getAsString(),
                    "client_id", m.get("client_id").getAsString(), "index", index,
                    "type", m.has("type") ? m.get("type").getAsInt() : 7, "create_time", System.currentTimeMillis() / 1000);
            messages.add(stored);
            Map<String, Object> reply = imReply(r, 0);
            reply.put("message_id", stored.get("message_id"));
            return reply;
        });
        // PullMessage (cmd 19, by index): the stored messages of each asked 1:1 conversation (group_id is
        // the peer's uid) past its last_index. The IM requests carry no plain uid: the asker is
        // known by the device_id it sent with its group list or messages.
        s.route("/im/v1/PullMessage", r -> {
            Long uid = r.json == null || !r.json.has("device_id") ? null : devices.get(r.json.get("device_id").getAsString());
            if (uid == null || !r.json.has("get_messages_by_index")) {
                return imReply(r, 5);
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            for (com.google.gson.JsonElement e : r.json.getAsJsonObject("get_messages_by_index").getAsJsonArray("group_message_id")) {
                String peer = e.getAsJsonObject().get("group_id").getAsString();
                long last = Long.parseLong(e.getAsJsonObject().get("last_index").getAsString());
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> x : messages) {
                    if (pairOf(x, uid, peer) && ((Long) x.get("index")) > last) {
                        found.add(x);
                    }
                }
                groups.add(ApiServer.obj("group_id", peer, "messages", found));
            }
            Map<String, Object> reply = imReply(r, 0);
            reply.put("group_message_list", ApiServer.obj("group_id_messages", groups));
            return reply;
        });
        // MGetGroupList: the user's 1:1 conversations (one per peer in the stored messages), one page.
        s.route("/im/v1/MGetGroupList", r -> {
            long uid = r.json == null || !r.json.has("user_id") ? 0 : r.json.get("user_id").getAsLong();
            if (uid <= 0) {
                return ApiServer.obj("result", ApiServer.obj("status_code", 5));
            }
            if (r.json.has("device_id")) {
                devices.put(r.json.get("device_id").getAsString(), uid);
            }
            Map<String, Map<String, Object>> infos = new java.util.LinkedHashMap<>();
            for (Map<String, Object> x : messages) {
                long from = (Long) x.get("from_id");
                String peer = from == uid ? (String) x.get("to_id") : String.valueOf(x.get("to_id")).equals(String.valueOf(uid)) ? String.valueOf(from) : null;
                if (peer != null) {
                    infos.put(peer, ApiServer.obj("group_id", peer, "last_index", x.get("index")));
                }
            }
            return ApiServer.obj("result", ApiServer.obj("status_code", 0, "has_more", false, "next_index", 0,
                    "flag", 0, "infos", new ArrayList<>(infos.values())));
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
