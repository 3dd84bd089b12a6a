package com.ss.android.article.common.entity.user;

/** What the app knows of a user it has met: whether the reader follows them. */
public class UserEntry {
    public final long userId;
    public boolean following;

    public UserEntry(long userId) {
        this.userId = userId;
    }
}
