package com.ss.android.article.base.feature.update.model;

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
}
