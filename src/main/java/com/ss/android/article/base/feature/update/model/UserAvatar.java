package com.ss.android.article.base.feature.update.model;

import org.json.JSONObject;

/** A user as an update's list shows them: id, name, avatar and marks. */
public class UserAvatar {
    public final long userId;
    public String userName;
    public String avatarUrl;
    public boolean verified;
    public boolean vip;
    public String verifyText;
    /** 1 for users shown with a badge in topic lists. */
    public int badgeType;
    /** Short labels shown beside the name. */
    public java.util.List<String> tags;

    public UserAvatar(long userId) {
        this.userId = userId;
    }

    /** Reads {"user_id", "screen_name", "avatar_url"}; null for null. */
    public static UserAvatar fromJson(JSONObject u) {
        if (u == null) {
            return null;
        }
        UserAvatar user = new UserAvatar(u.optLong("user_id"));
        user.userName = u.optString("screen_name");
        user.avatarUrl = u.optString("avatar_url", null);
        return user;
    }
}
