package com.ss.android.article.base.feature.update.activity;

import com.ss.android.article.base.feature.update.model.UpdateComment;
import com.ss.android.article.base.feature.update.model.UserAvatar;

/** What an update's row reports of taps on the comments and users it shows. */
public class UpdateDetailCallback {

    public interface Listener {
        /** A comment shown under update id was tapped. */
        void onCommentClick(long id, UserAvatar user, UpdateComment comment);

        /** "All comments" of the update was tapped. */
        void onAllCommentsClick(long itemId);

        /** A user was tapped: type 1 a digger, 2 a replier. */
        void onUserClick(UserAvatar user, int type);
    }
}
