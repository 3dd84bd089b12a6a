/*
 * Stands in for the backend's user-profile and school endpoints (ZhenzhenApi: /zhenzhen/user/homepage/,
 * user_info, profile_submit, check_name, block_create/cancel, school add/update, /zhenzhen/school/...). Profiles are
 * built by the app's own submits; schools and colleges come from the small seed below (what the app
 * cannot create), plus schools users submit.
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static server.ApiServer.fail;
import static server.ApiServer.items;
import static server.ApiServer.obj;
import static server.ApiServer.ok;

final class UserEndpoints {
    /** Seed: school id, name, type (1 university, 2 college, 3 middle school), city; then its colleges. */
    private static final String[][] SCHOOLS = {
            {"101", "北湖大学", "1", "北湖", "文学院", "理学院", "计算机学院", "经济学院"},
            {"102", "北湖师范大学", "1", "北湖", "教育学院", "数学学院", "外国语学院"},
            {"103", "南山理工大学", "1", "南山", "机械学院", "电子学院", "材料学院"},
            {"104", "南山医科大学", "1", "南山", "临床医学院", "药学院"},
            {"105", "东江职业学院", "2", "东江", "信息工程系", "商务系"},
            {"106", "西岭第一中学", "3", "西岭"},
    };

    final List<Map<String, Object>> schools = new CopyOnWriteArrayList<>();
    final List<Map<String, Object>> colleges = new CopyOnWriteArrayList<>();

    UserEndpoints() {
        long collegeId = 1;
        for (String[] s : SCHOOLS) {
            long id = Long.parseLong(s[0]);
            schools.add(school(id, s[1], Integer.parseInt(s[2]), s[3]));
            for (int i = 4; i < s.length; i++) {
                colleges.add(obj("college_id", id * 100 + collegeId++, "college_name", s[i], "school_id", id));
            }
        }
    }

    private static Map<String, Object> school(long id, String name, int type, String city) {
        return obj("school_id", id, "school_name", name, "school_type", type, "city_name", city,
                "location", city, "count", 0);
    }

    static void register(ApiServer s) {
        UserEndpoints u = new UserEndpoints();
        s.route("/zhenzhen/user/homepage/", r -> {
            State.User viewer = s.requireUser(r);
            State.User user = s.state.users.get(r.longParam("uid", viewer.uid));
            return user == null ? fail(1, "user not found") : ok(s.homepage(viewer, user));
        });
        s.route("/zhenzhen/user/user_info/", r -> {
            State.User viewer = s.user(r);
            List<Object> out = new ArrayList<>();
            for (String id : r.param("users", "").split("[,\\s]+")) {
                State.User user = id.isEmpty() ? null : s.state.users.get(parse(id));
                if (user != null) {
                    Map<String, Object> m = obj("uid", user.uid, "name", user.name(), "avatar", user.str("avatar"),
                            "sex", user.num("sex"), "school_id", user.num("school_id"), "relation_status", 0,
                            "has_new_dongtai", 0);
                    s.addProfileExtras(viewer, user, m);
                    out.add(m);
                }
            }
            return ok(out);
        });
        s.route("/zhenzhen/user/profile_submit/", r -> {
            State.User me = s.requireUser(r);
            Map<String, String> f = r.form.isEmpty() ? r.query : r.form;
            for (Map.Entry<String, String> e : f.entrySet()) {
                String k = "avatar_url".equals(e.getKey()) ? "avatar" : e.getKey();
                if (e.getValue() != null && !"null".equals(e.getValue())) {
                    me.profile.put(k, e.getValue());
                }
            }
            if (f.containsKey("school_id")) {
                u.saveSchool(me, f, 0);
            }
            return ok("");
        });
        s.route("/zhenzhen/user/check_name/", r -> {
            String name = r.param("name", "").trim();
            if (name.isEmpty()) {
                return fail(1, "名字不能为空");
            }
            return name.length() > 20 ? fail(2, "名字太长") : ok(null);
        });
        s.route("/zhenzhen/user/suggest_info/", r -> {
            State.User me = s.requireUser(r);
            return ok(obj("name", me.name(), "avatar", me.str("avatar"), "sex", me.num("sex")));
        });
        s.route("/zhenzhen/user/school/add/", r -> {
            State.User me = s.requireUser(r);
            long id = u.saveSchool(me, r.form, 0);
            return ok(obj("id", id, "isNew", true));
        });
        s.route("/zhenzhen/user/school/update/", r -> {
            State.User me = s.requireUser(r);
            long id = r.longParam("id", 0);
            return u.saveSchool(me, r.form, id) == id ? ok(null) : fail(1, "no such school entry");
        });
        s.route("/zhenzhen/user/block_create/", r -> block(s, r, true));
        s.route("/zhenzhen/user/block_cancel/", r -> block(s, r, false));
        s.route("/zhenzhen/school/list/", r -> ok(items(u.schools)));
        s.route("/zhenzhen/school/search/", r -> {
            String prefix = r.param("prefix", "");
            int offset = r.intParam("offset", 0);
            int limit = r.intParam("limit", 30);
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Map<String, Object> sc : u.schools) {
                if (sc.get("school_name").toString().contains(prefix)) {
                    hits.add(sc);
                }
            }
            return ok(items(hits.subList(Math.min(offset, hits.size()), Math.min(offset + limit, hits.size()))));
        });
        s.route("/zhenzhen/school/colleges/", r -> {
            long schoolId = r.longParam("school_id", 0);
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Map<String, Object> c : u.colleges) {
                if (((Number) c.get("school_id")).longValue() == schoolId) {
                    hits.add(c);
                }
            }
            return ok(items(hits));
        });
        s.route("/zhenzhen/school/submit/", r -> {
            String name = r.param("name", "").trim();
            if (name.isEmpty()) {
                return fail(1, "学校名不能为空");
            }
            u.schools.add(school(s.state.nextId(), name, 3, ""));
            return ok(null);
        });
    }

    /** The signed-in user blocks (or unblocks) block_user_id. */
    private static Object block(ApiServer s, ApiServer.Req r, boolean on) {
        State.User me = s.requireUser(r);
        long uid = r.longParam("block_user_id", 0);
        if (uid == me.uid || !s.state.users.containsKey(uid)) {
            return fail(1, "user not found");
        }
        if (on) {
            me.blocked.add(uid);
        } else {
            me.blocked.remove(uid);
        }
        return ok(null);
    }

    private static long parse(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Adds (id 0) or replaces an education entry of the user; the first entry is the user's school. */
    @SuppressWarnings("unchecked")
    private long saveSchool(State.User me, Map<String, String> f, long id) {
        synchronized (me) {
            List<Map<String, Object>> list = (List<Map<String, Object>>) me.profile.get("school_list");
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                me.profile.put("school_list", list);
            }
            Map<String, Object> entry = null;
            for (Map<String, Object> e : list) {
                if (id != 0 && ((Number) e.get("id")).longValue() == id) {
                    entry = e;
                }
            }
            if (entry == null) {
                if (id != 0) {
                    return -1;
                }
                entry = obj("id", id = Math.max(1, list.size() + 1));
                list.add(entry);
            }
            long schoolId = parse(f.containsKey("school_id") ? f.get("school_id") : "0");
            long collegeId = parse(f.containsKey("college_id") ? f.get("college_id") : "0");
            entry.put("school_id", schoolId);
            entry.put("college_id", collegeId);
            entry.put("school", f.containsKey("school") ? f.get("school") : field(schools, "school_id", schoolId, "school_name"));
            entry.put("college", f.containsKey("college") ? f.get("college") : field(colleges, "college_id", collegeId, "college_name"));
            for (String k : new String[]{"class_num", "edu_stage", "enroll_year"}) {
                entry.put(k, parse(f.containsKey(k) ? f.get(k) : "0"));
            }
            Map<String, Object> first = list.get(0);
            me.profile.put("school_id", first.get("school_id"));
            me.profile.put("school", String.valueOf(first.get("school")));
            return id;
        }
    }

    private static String field(List<Map<String, Object>> list, String key, long id, String want) {
        for (Map<String, Object> m : list) {
            if (((Number) m.get(key)).longValue() == id) {
                return String.valueOf(m.get(want));
            }
        }
        return "";
    }
}
