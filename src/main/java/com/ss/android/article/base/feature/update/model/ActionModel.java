package com.ss.android.article.base.feature.update.model;

/**
 * One action on an update for CommentActionTask: actionType 0 digg, 1 post a comment (or a reply to
 * replyCommentId), 4 delete the comment commentId. The task fills in errorCode, comment and
 * forwardItem.
 */
public class ActionModel {
    public final int actionType;
    public long itemId;
    public String content;
    public long replyCommentId;
    public long replyUserId;
    public long commentId;
    public UserAvatar user;
    public int errorCode;
    public UpdateComment comment;
    public UpdateItem forwardItem;
    /** For a digg: whether the reader had digged before. */
    public boolean alreadyDigged;

    public ActionModel(int actionType) {
        this.actionType = actionType;
    }

    /** A comment on itemId by user, replying to the given comment when there is one. */
    public ActionModel(long itemId, UserAvatar user, UpdateComment replyTo, String content, int type) {
        this(1);
        this.itemId = itemId;
        this.user = user;
        this.content = content;
        if (replyTo != null) {
            this.replyCommentId = replyTo.id;
            this.replyUserId = replyTo.user != null ? replyTo.user.mUserId : 0;
        }
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }
}
