package com.ss.android.account.model;

/**
 * A user as the relation actions see it: the id, where the action came from, and how the user
 * and the signed-in user relate (following, followed, blocking, blocked).
 */
public class BaseUser {
    public final long mUserId;
    public String mNewSource;
    private boolean isFollowing;
    private boolean isFollowed;
    private boolean isBlocking;
    private boolean isBlocked;

    public BaseUser(long userId) {
        mUserId = userId;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public void setIsFollowing(boolean following) {
        isFollowing = following;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(boolean followed) {
        isFollowed = followed;
    }

    public boolean isBlocking() {
        return isBlocking;
    }

    public void setIsBlocking(boolean blocking) {
        isBlocking = blocking;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public void setIsBlocked(boolean blocked) {
        isBlocked = blocked;
    }
}
