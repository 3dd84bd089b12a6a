/*
 * Carries one item action, with the action name, group id, item and platforms fixed at
 * construction. The mutable result fields stay at Java defaults (0, false, null) until a caller
 * fills them from the server's answer.
 */
package com.ss.android.account.model;

import com.ss.android.model.Article;

import java.util.List;

/**
 * One item action (digg, bury, favor ...) that ActionThread posts, and what the server answered.
 */
public class ActionData {
    public final String mAction;
    public final long mGroupId;
    public final Article mItem;
    public final List<PlatformItem> mPlats;
    /**
     * The constructor never sets mAdId, so it stays 0 unless a caller assigns it.
     */
    public long mAdId;
    public int mError;
    public boolean mSuccess;
    public String mExistAction;
    public int mDiggCount;
    public int mBuryCount;
    public int mRepinCount;
    public int mCommentCount;
    public int mLikeCount;
    public boolean mRepostSuccess;
    public String mExpiredPlatform;
    public int mPostError;
    public int mMsgValue;

    public ActionData(String action, long groupId, Article item, List<PlatformItem> plats) {
        this.mAction = action;
        this.mGroupId = groupId;
        this.mItem = item;
        this.mPlats = plats;
    }
}
