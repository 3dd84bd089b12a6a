package com.ss.android.article.base.feature.model;

import com.ss.android.article.base.feature.subscribe.model.EntryItem;

/**
 * A media account as an article's detail shows it: name, avatar, verified mark, and the subscribe
 * entry that holds whether the reader follows it (shared with the subscribe lists by id).
 */
public class SubscribeInfo {
    public final long userId;
    public String name;
    public String avatarUrl;
    public boolean verified;
    public final EntryItem entry;

    public SubscribeInfo(long userId) {
        this.userId = userId;
        this.entry = EntryItem.obtain(userId);
    }

    public boolean isSubscribed() {
        return entry != null && entry.isSubscribed();
    }

    public boolean isLoading() {
        return entry != null && entry.mIsLoading;
    }
}
