package com.ss.android.social;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide memory cache of the name, avatar and sex last seen for each user id. Parsing a
 * user bean fills it, so screens can show a user without asking the server again.
 */
public class UserInfoCache {

    /**
     * What is known of one user; sex stays 0 when the bean that carried the user had none.
     */
    private static class Entry {
        final String name;
        final String avatar;
        final int sex;

        Entry(String name, String avatar, int sex) {
            this.name = name;
            this.avatar = avatar;
            this.sex = sex;
        }
    }

    private static final UserInfoCache INSTANCE = new UserInfoCache();
    private final Map<Long, Entry> users = new ConcurrentHashMap<>();

    public static UserInfoCache getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps a sex already known for the user, since these beans carry none.
     */
    public void cacheUser(long uid, String name, String avatar) {
        Entry old = users.get(uid);
        cacheUserWithGender(uid, name, avatar, old != null ? old.sex : 0);
    }

    public void cacheUserWithGender(long uid, String name, String avatar, int sex) {
        if (uid <= 0) {
            return;
        }
        users.put(uid, new Entry(name, avatar, sex));
    }
}
