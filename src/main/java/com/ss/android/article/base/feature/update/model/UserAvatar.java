package com.ss.android.article.base.feature.update.model;

/** A user as an update's list shows them: id, name, avatar and marks. */
public class UserAvatar {
    public final long userId;
    public String userName;
    public String avatarUrl;
    public boolean verified;
    public boolean vip;

    public UserAvatar(long userId) {
        this.userId = userId;
    }
}
