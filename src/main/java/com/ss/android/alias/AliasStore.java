package com.ss.android.alias;

import com.bytedance.common.databinding.ObservableField;

import java.util.HashMap;
import java.util.Map;

/**
 * The names the user gave friends (aliases), by user id, as observable fields so that views showing
 * a friend's name follow a change. A user with no alias has no field.
 */
public class AliasStore {

    public static class Alias {
        public long userId;
        public String name;
        public int gender;
    }

    public static class UserAlias extends Alias {
    }

    /** What is known of a user through the alias: the name shown, picture and gender. */
    public static class UserInfo2 {
        public long userId;
        public String name;
        public String avatarUrl;
        public int gender;
    }

    private static final AliasStore INSTANCE = new AliasStore();

    private final Map<Long, ObservableField<UserAlias>> aliases = new HashMap<>();
    private final Map<Long, ObservableField<UserInfo2>> infos = new HashMap<>();

    public static AliasStore getInstance() {
        return INSTANCE;
    }

    public synchronized ObservableField<UserAlias> getAlias(long userId) {
        return aliases.get(userId);
    }

    public synchronized ObservableField<UserInfo2> getUserInfoField(long userId) {
        return infos.get(userId);
    }

    /** Sets the name shown for the user; the fields tell their views. */
    public void setAlias(long userId, String name, int gender) {
        UserAlias alias = new UserAlias();
        alias.userId = userId;
        alias.name = name;
        alias.gender = gender;
        UserInfo2 info = new UserInfo2();
        info.userId = userId;
        info.name = name;
        info.gender = gender;
        ObservableField<UserAlias> aliasField;
        ObservableField<UserInfo2> infoField;
        synchronized (this) {
            aliasField = aliases.get(userId);
            if (aliasField == null) {
                aliases.put(userId, new ObservableField<>(alias));
            }
            infoField = infos.get(userId);
            if (infoField == null) {
                infos.put(userId, new ObservableField<>(info));
            } else if (infoField.get() != null) {
                info.avatarUrl = infoField.get().avatarUrl;
            }
        }
        if (aliasField != null) {
            aliasField.set(alias);
        }
        if (infoField != null) {
            infoField.set(info);
        }
    }
}
