package com.ss.android.account.avatar;

import com.ss.android.account.model.BaseUser;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The users the signed-in user follows, by user id, as follow and unfollow results come in.
 */
public class FollowManager {
    private final Map<Long, BaseUser> followings = new LinkedHashMap<>();

    public synchronized void addFollowing(BaseUser user) {
        followings.put(user.mUserId, user);
    }

    public synchronized void removeFollowing(BaseUser user) {
        followings.remove(user.mUserId);
    }

    public synchronized Collection<BaseUser> getFollowings() {
        return Collections.unmodifiableCollection(followings.values());
    }
}
