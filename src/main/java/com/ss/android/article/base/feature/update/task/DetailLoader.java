package com.ss.android.article.base.feature.update.task;

import com.ss.android.article.base.feature.update.model.Comment;
import com.ss.android.article.base.feature.update.model.Detail;
import com.ss.android.article.base.feature.update.model.Page;
import com.ss.android.article.base.feature.update.model.UserAvatar;

/** What an update's detail loader reports, and the actions its page hands back to its owner. */
public class DetailLoader {

    public interface Callback {
        /** A page of the update id has loaded (result true) or failed. */
        void onLoaded(long id, Page<Detail> page, boolean result);

        /** A comment is to be posted on the update. */
        void onCommentSubmit(Comment comment);

        /** A user's name or avatar was tapped; namePrefix names the event to log, if any. */
        void onProfileClick(UserAvatar avatar, String namePrefix);

        /** The reader wants to comment, or to reply to the comment parentId. */
        void onReplyClick(Comment comment);
    }
}
