/*
 * Stands in for the backend's friend endpoints (ZhenzhenApi: /zhenzhen/friend/list/v2/, request/,
 * request_handle/v2/, request_list/v2/, delete/, alias/, recommend_list/, contact_invite/,
 * contact_invite_list/, platform_invite/, contact_upload/ (ContactsHelper), /zhenzhen/user/search/
 * and /zhenzhen/user/search_school_user/). Friendships, requests, aliases, uploaded contacts and
 * invitations are what requests built; the only seed is a few schoolmates (users a single phone
 * cannot create). Relation codes are the app's (data.User): 0 none, 1 friends, 2 they asked me,
 * 3 I asked them, 4 contact without the app, 5 such a contact invited, 6 myself.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static server.ApiServer.fail;
import static server.ApiServer.items;
import static server.ApiServer.obj;
import static server.ApiServer.ok;

public final class FriendsEndpoints {
    static final int PAGE_SIZE = 20;
    /** Seed: name, phone, sex, college, its id (UserEndpoints' seed), enroll year; all of school 101. */
    private static final String[][] SCHOOLMATES = {
            {"林小雨", "19900000001", "2", "文学院", "10101", "2016"},
            {"陈一鸣", "19900000002", "1", "计算机学院", "10103", "2016"},
            {"王可可", "19900000003", "2", "理学院", "10102", "2015"},
            {"赵子航", "19900000004", "1", "经济学院", "10104", "2017"},
    };

    static final class Request {
        final long id;
        final State.User from;
        final State.User to;
        final String text;
        /** 0 waiting, 1 accepted, 2 ignored. */
        volatile int status;

        Request(long id, State.User from, State.User to, String text) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.text = text;
        }
    }

    /** A contact someone uploaded; uid is the user with that phone, or an id of its own. */
    static final class Contact {
        final long uid;
        final String name;
        final String phone;

        Contact(long uid, String name, String phone) {
            this.uid = uid;
            this.name = name;
            this.phone = phone;
        }
    }

    final ApiServer s;
    final Map<Long, Set<Long>> friends = new ConcurrentHashMap<>();
    final List<Request> requests = new CopyOnWriteArrayList<>();
    final Map<Long, Map<Long, String>> aliases = new ConcurrentHashMap<>();
    final Map<Long, List<Contact>> contacts = new ConcurrentHashMap<>();
    final Set<Long> invited = Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());

    FriendsEndpoints(ApiServer s) {
        this.s = s;
        for (String[] m : SCHOOLMATES) {
            State.User u = s.state.userByPhone(m[1]);
            u.profile.put("name", m[0]);
            u.profile.put("sex", m[2]);
            u.profile.put("school_id", 101L);
            u.profile.put("school", "北湖大学");
            u.profile.put("college", m[3]);
            u.profile.put("college_id", m[4]);
            u.profile.put("enroll_year", m[5]);
        }
    }

    static void register(ApiServer s) {
        FriendsEndpoints f = new FriendsEndpoints(s);
        s.badgeUsers.put("friend", me -> {
            List<State.User> from = new ArrayList<>();
            for (Request q : f.requests) {
                if (q.to == me && q.status == 0) {
                    from.add(q.from);
                }
            }
            return from;
        });
        s.addProfileExtra((viewer, user, out) -> {
            out.put("relation_status", f.relation(viewer, user));
            String alias = viewer == null ? null : f.aliasesOf(viewer.uid).get(user.uid);
            if (alias != null) {
                out.put("alias_name", alias);
            }
        });
        s.route("/zhenzhen/friend/list/v2/", r -> {
            State.User me = s.requireUser(r);
            long uid = r.longParam("uid", me.uid);
            State.User owner = s.state.users.get(uid);
            return owner == null ? fail(1, "no such user") : ok(items(f.friendList(me, owner)));
        });
        s.route("/zhenzhen/friend/request/", r -> {
            State.User me = s.requireUser(r);
            State.User other = s.state.users.get(r.longParam("uid", 0));
            if (other == null || other == me) {
                return fail(1, "不能添加这个用户");
            }
            f.ask(me, other);
            return ok("");
        });
        s.route("/zhenzhen/friend/request_handle/v2/", r -> {
            State.User me = s.requireUser(r);
            long key = r.longParam("request_id", r.longParam("from_uid", 0));
            Request q = f.pendingTo(me, key);
            if (q == null) {
                return fail(1, "好友请求不存在");
            }
            boolean accept = r.intParam("type", 1) == 1;
            q.status = accept ? 1 : 2;
            if (accept) {
                f.befriend(q.from, q.to);
            }
            return ok(obj("text", accept ? "你们已经是好友了，开始聊天吧" : "已忽略", "relation_status", f.relation(me, q.from)));
        });
        s.route("/zhenzhen/friend/request_list/v2/", r -> ok(f.requestPage(s.requireUser(r), r.longParam("cursor", 0))));
        s.route("/zhenzhen/friend/delete/", r -> {
            State.User me = s.requireUser(r);
            long uid = r.longParam("uid", 0);
            if (!f.friendsOf(me.uid).remove(uid)) {
                return fail(1, "不是好友");
            }
            f.friendsOf(uid).remove(me.uid);
            for (Request q : f.requests) {
                if ((q.from == me && q.to.uid == uid) || (q.to == me && q.from.uid == uid)) {
                    f.requests.remove(q);
                }
            }
            return ok("");
        });
        s.route("/zhenzhen/friend/alias/", r -> {
            State.User me = s.requireUser(r);
            long uid = r.longParam("uid", 0);
            if (!f.friendsOf(me.uid).contains(uid)) {
                return fail(1, "不是好友");
            }
            String alias = r.param("alias_name", "").trim();
            Map<Long, String> mine = f.aliasesOf(me.uid);
            if (alias.isEmpty()) {
                mine.remove(uid);
            } else {
                mine.put(uid, alias);
            }
            return ok(null);
        });
        s.route("/zhenzhen/friend/recommend_list/", r -> ok(items(f.recommend(s.requireUser(r)))));
        s.route("/zhenzhen/friend/contact_upload/", r -> {
            State.User me = s.requireUser(r);
            List<Contact> list = new CopyOnWriteArrayList<>();
            JsonElement parsed = new JsonParser().parse(r.param("contacts", "[]"));
            if (!parsed.isJsonArray()) {
                return fail(1, "bad contacts");
            }
            for (JsonElement e : (JsonArray) parsed) {
                JsonObject c = e.getAsJsonObject();
                String phone = c.has("phone") ? c.get("phone").getAsString() : "";
                String name = c.has("name") && !c.get("name").isJsonNull() ? c.get("name").getAsString() : phone;
                if (!phone.isEmpty() && !phone.equals(me.phone)) {
                    list.add(new Contact(f.uidOfPhone(me, phone), name, phone));
                }
            }
            f.contacts.put(me.uid, list);
            return ok(obj("count", list.size()));
        });
        s.route("/zhenzhen/friend/contact_invite_list/", r -> ok(items(f.contactList(s.requireUser(r)))));
        s.route("/zhenzhen/friend/contact_invite/", r -> {
            State.User me = s.requireUser(r);
            long uid = r.longParam("uid", 0);
            for (Contact c : f.contactsOf(me.uid)) {
                if (c.uid == uid && s.state.users.get(uid) == null) {
                    f.invited.add(uid);
                    return ok("");
                }
            }
            return fail(1, "不是通讯录里的人");
        });
        s.route("/zhenzhen/friend/platform_invite/", r -> ok(""));
        s.route("/zhenzhen/user/search/", r -> {
            State.User me = s.requireUser(r);
            List<Object> out = new ArrayList<>();
            for (State.User u : f.search(me, r.param("keyword", ""), 0)) {
                out.add(f.recommendBean(me, u, ""));
            }
            return ok(items(out));
        });
        s.route("/zhenzhen/user/search_school_user/", r -> {
            State.User me = s.requireUser(r);
            long schoolId = r.longParam("school_id", 0);
            if (r.param("keyword") != null) {
                return ok(f.searchResult(me, r.param("keyword"), schoolId));
            }
            return ok(f.schoolUsers(me, schoolId, r));
        });
    }

    Set<Long> friendsOf(long uid) {
        return friends.computeIfAbsent(uid, k -> Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>()));
    }

    Map<Long, String> aliasesOf(long uid) {
        return aliases.computeIfAbsent(uid, k -> new ConcurrentHashMap<Long, String>());
    }

    List<Contact> contactsOf(long uid) {
        List<Contact> list = contacts.get(uid);
        return list == null ? new ArrayList<Contact>() : list;
    }

    /** The user with that phone, else the id an earlier upload gave it, else a new one. */
    long uidOfPhone(State.User me, String phone) {
        for (State.User u : s.state.allUsers()) {
            if (phone.equals(u.phone)) {
                return u.uid;
            }
        }
        for (Contact c : contactsOf(me.uid)) {
            if (c.phone.equals(phone)) {
                return c.uid;
            }
        }
        return s.state.nextId();
    }

    int relation(State.User viewer, State.User user) {
        if (viewer == null || user == null) {
            return 0;
        }
        if (viewer == user) {
            return 6;
        }
        if (friendsOf(viewer.uid).contains(user.uid)) {
            return 1;
        }
        for (Request q : requests) {
            if (q.status == 0 && q.from == user && q.to == viewer) {
                return 2;
            }
        }
        for (Request q : requests) {
            if (q.status == 0 && q.from == viewer && q.to == user) {
                return 3;
            }
        }
        return 0;
    }

    void befriend(State.User a, State.User b) {
        friendsOf(a.uid).add(b.uid);
        friendsOf(b.uid).add(a.uid);
    }

    /** A request from me; one they sent me first is accepted instead. */
    void ask(State.User me, State.User other) {
        int rel = relation(me, other);
        if (rel == 1 || rel == 3) {
            return;
        }
        if (rel == 2) {
            Request q = pendingTo(me, other.uid);
            q.status = 1;
            befriend(me, other);
            return;
        }
        requests.add(0, new Request(s.state.nextId(), me, other, "我是" + me.name()));
    }

    /** My waiting request with this id, or from the user with this uid. */
    Request pendingTo(State.User me, long key) {
        for (Request q : requests) {
            if (q.to == me && q.status == 0 && (q.id == key || q.from.uid == key)) {
                return q;
            }
        }
        return null;
    }

    Map<String, Object> user(State.User viewer, State.User u) {
        Map<String, Object> m = u.brief();
        String alias = viewer == null ? null : aliasesOf(viewer.uid).get(u.uid);
        if (alias != null) {
            m.put("name", alias);
        }
        m.put("relation_status", relation(viewer, u));
        m.put("yinxiang", "");
        m.put("sex", u.num("sex"));
        return m;
    }

    List<Object> friendList(State.User viewer, State.User owner) {
        List<Object> out = new ArrayList<>();
        for (Long uid : friendsOf(owner.uid)) {
            State.User u = s.state.users.get(uid);
            if (u != null) {
                out.add(user(viewer, u));
            }
        }
        return out;
    }

    /** Requests sent to me, newest first, pages of PAGE_SIZE after the request with id cursor. */
    Map<String, Object> requestPage(State.User me, long cursor) {
        List<Object> page = new ArrayList<>();
        boolean started = cursor == 0;
        boolean more = false;
        long last = cursor;
        for (Request q : requests) {
            if (q.to != me) {
                continue;
            }
            if (!started) {
                started = q.id == cursor;
                continue;
            }
            if (page.size() == PAGE_SIZE) {
                more = true;
                break;
            }
            Map<String, Object> from = user(me, q.from);
            from.put("acceptStatus", q.status);
            page.add(obj("request_id", q.id, "cursor", q.id, "text", q.text,
                    "relation_status", relation(me, q.from), "request_user", from));
            last = q.id;
        }
        return obj("has_more", more ? 1 : 0, "min_cursor", last, "items", page);
    }

    Map<String, Object> recommendBean(State.User me, State.User u, String reason) {
        int rel = relation(me, u);
        Map<String, Object> user = user(me, u);
        user.put("acceptStatus", rel == 3 ? 3 : 0);
        return obj("user", user, "reason", reason, "relation_status", rel, "is_friend", rel == 1 ? 1 : 0);
    }

    /** Users I am not friends with: schoolmates first, then friends of friends. */
    List<Object> recommend(State.User me) {
        List<Object> out = new ArrayList<>();
        List<State.User> others = new ArrayList<>();
        for (State.User u : s.state.allUsers()) {
            if (u != me && relation(me, u) != 1 && !u.name().isEmpty()) {
                others.add(u);
            }
        }
        Collections.sort(others, (a, b) -> Long.compare(a.uid, b.uid));
        for (State.User u : others) {
            if (me.num("school_id") != 0 && u.num("school_id") == me.num("school_id")) {
                out.add(recommendBean(me, u, "你的校友"));
            }
        }
        for (State.User u : others) {
            if (me.num("school_id") == 0 || u.num("school_id") != me.num("school_id")) {
                int common = 0;
                for (Long f : friendsOf(u.uid)) {
                    if (friendsOf(me.uid).contains(f)) {
                        common++;
                    }
                }
                if (common > 0) {
                    out.add(recommendBean(me, u, common + "个共同好友"));
                }
            }
        }
        return out;
    }

    List<Object> contactList(State.User me) {
        List<Object> out = new ArrayList<>();
        for (Contact c : contactsOf(me.uid)) {
            State.User u = s.state.users.get(c.uid);
            if (u != null) {
                out.add(recommendBean(me, u, "通讯录好友：" + c.name));
            } else {
                int rel = invited.contains(c.uid) ? 5 : 4;
                out.add(obj("user", obj("uid", c.uid, "name", c.name, "avatar", "", "yinxiang", "", "relation_status", rel),
                        "reason", "", "relation_status", rel, "is_friend", 0));
            }
        }
        return out;
    }

    /** Users but me whose name holds the keyword (all for an empty one), of one school when schoolId is above 0. */
    List<State.User> search(State.User me, String keyword, long schoolId) {
        List<State.User> out = new ArrayList<>();
        for (State.User u : s.state.allUsers()) {
            if (u != me && !u.name().isEmpty() && u.name().contains(keyword)
                    && (schoolId <= 0 || u.num("school_id") == schoolId)) {
                out.add(u);
            }
        }
        Collections.sort(out, (a, b) -> Long.compare(a.uid, b.uid));
        return out;
    }

    /** The user search: matching users, and for a keyword the schools of users whose name holds it. */
    Map<String, Object> searchResult(State.User me, String keyword, long schoolId) {
        List<Object> users = new ArrayList<>();
        for (State.User u : search(me, keyword, schoolId)) {
            users.add(obj("uid", u.uid, "name", u.name(), "avatar", u.str("avatar"), "school", u.str("school"),
                    "sex", u.num("sex"), "relation_status", relation(me, u)));
        }
        Map<Long, Map<String, Object>> schools = new java.util.LinkedHashMap<>();
        if (!keyword.trim().isEmpty()) {
            for (State.User u : s.state.allUsers()) {
                long id = u.num("school_id");
                if (id != 0 && u.str("school").contains(keyword)) {
                    Map<String, Object> sc = schools.computeIfAbsent(id, k -> obj("school_id", k, "school_name", u.str("school"),
                            "city_name", "", "location", "", "count", 0));
                    sc.put("count", ((Integer) sc.get("count")) + 1);
                }
            }
        }
        return obj("users", users, "schools", new ArrayList<>(schools.values()));
    }

    /** One school's users by college, enroll year and sex (0: any), offset and limit. */
    Map<String, Object> schoolUsers(State.User me, long schoolId, ApiServer.Req r) {
        long collegeId = r.longParam("college_id", 0);
        int year = r.intParam("enroll_year", 0);
        int sex = r.intParam("sex", 0);
        List<Object> hits = new ArrayList<>();
        for (State.User u : search(me, "", schoolId)) {
            if ((collegeId > 0 && eduNum(u, "college_id") != collegeId) || (year > 0 && eduNum(u, "enroll_year") != year)
                    || (sex > 0 && u.num("sex") != sex)) {
                continue;
            }
            hits.add(obj("uid", u.uid, "name", u.name(), "avatar", u.str("avatar"), "college", edu(u, "college"),
                    "enroll_year", eduNum(u, "enroll_year"), "hometown", u.str("hometown"), "constellation", u.str("constellation"),
                    "love_status", u.num("love_status"), "sex", u.num("sex"), "school", u.str("school"),
                    "relation_status", relation(me, u)));
        }
        int offset = Math.min(r.intParam("offset", 0), hits.size());
        int limit = r.intParam("limit", 60);
        return obj("users", hits.subList(offset, Math.min(hits.size(), offset + limit)), "schools", new ArrayList<>());
    }

    /** A field of the user's first education entry (school/update), else of the profile. */
    @SuppressWarnings("unchecked")
    static String edu(State.User u, String key) {
        Object list = u.profile.get("school_list");
        if (list instanceof List && !((List<Object>) list).isEmpty()) {
            Object v = ((Map<String, Object>) ((List<Object>) list).get(0)).get(key);
            if (v != null) {
                return String.valueOf(v);
            }
        }
        return u.str(key);
    }

    static long eduNum(State.User u, String key) {
        try {
            return Long.parseLong(edu(u, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
