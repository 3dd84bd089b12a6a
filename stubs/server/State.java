/*
 * Stands in for the backend's shared data: users, their sessions and profiles, kept in memory for
 * the life of the ApiServer (ApiServer.reset() makes a new one). Parts read users from here and
 * keep their own data (friends, posts, votes ...) in their own Endpoints objects.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class State {
    public final Map<Long, User> users = new ConcurrentHashMap<>();
    public final Map<String, User> sessions = new ConcurrentHashMap<>();
    /** The user who signed in last; answers requests that carry no session. */
    public volatile User current;
    private final AtomicLong ids = new AtomicLong(1000);
    /** The newest app version the version check offers (0: none published yet). */
    public volatile int latestVersionCode;
    public volatile String latestVersionName = "";

    /** A fresh id for anything a request creates (users, posts, comments ...). */
    public long nextId() {
        return ids.incrementAndGet();
    }

    public static final class User {
        public final long uid;
        public final String phone;
        /** The fields the app submits and reads: name, avatar, sex, school, school_id, desc ... */
        public final Map<String, Object> profile = new ConcurrentHashMap<>();
        /** Users this user has blocked (parts leave them out of what this user sees). */
        public final java.util.Set<Long> blocked = ConcurrentHashMap.newKeySet();

        User(long uid, String phone) {
            this.uid = uid;
            this.phone = phone;
        }

        public String name() {
            Object n = profile.get("name");
            return n == null ? "" : n.toString();
        }

        public String str(String key) {
            Object v = profile.get(key);
            return v == null ? "" : v.toString();
        }

        public long num(String key) {
            Object v = profile.get(key);
            try {
                return v == null ? 0 : Long.parseLong(v.toString());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The user in the short shape of the app's data.User: uid, name, avatar, school, school_id, desc. */
        public Map<String, Object> brief() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", uid);
            m.put("user_id", uid);
            m.put("name", name());
            m.put("avatar", str("avatar"));
            m.put("avatar_url", str("avatar"));
            m.put("school", str("school"));
            m.put("school_id", num("school_id"));
            m.put("desc", str("desc"));
            return m;
        }
    }

    /** The user with this phone number, made on first sign-in. */
    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone != null && u.phone.equals(phone)) {
                return u;
            }
        }
        User u = new User(nextId(), phone);
        users.put(u.uid, u);
        return u;
    }

    /** Makes a user with a name (for users the app cannot create: classmates, friends-to-be). */
    public User addUser(String name) {
        User u = new User(nextId(), null);
        u.profile.put("name", name);
        users.put(u.uid, u);
        return u;
    }

    /** Opens a session for the user, makes it the current user and returns its token. */
    public String signIn(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u);
        current = u;
        return token;
    }

    /** Ends the session of this token (no token: the current user's). */
    public void signOut(String token) {
        User u = token == null ? current : sessions.remove(token);
        if (u != null && u == current) {
            current = null;
        }
    }

    public List<User> allUsers() {
        return new ArrayList<>(users.values());
    }
}
