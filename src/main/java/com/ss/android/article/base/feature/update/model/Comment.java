package com.ss.android.article.base.feature.update.model;

/**
 * A comment the user writes on an update (id), or a reply to one of its comments (parentId). The
 * editor fills in content; the post's result code is set when it fails.
 */
public class Comment {
    /** The update the comment is on. */
    public long id;
    /** The comment replied to, or 0 for a comment on the update itself. */
    public long parentId;
    /** The name shown in the editor's hint ("reply to ..."), or null. */
    public String hint;
    public String content;
    /** The quoted text sent with a reply; quoteType 1 puts the new text in front of it. */
    public String quote;
    public int quoteType;
    /** The server's error code for a failed post, 0 otherwise. */
    public int resultCode;
    /** Whether the user may not comment here (blocked). */
    public boolean isBanned;

    /** Told when the editor stores a draft of this comment. */
    public com.ss.android.article.base.feature.update.activity.CommentDialog.SaveCallback saveCallback;

    public Comment(long id) {
        this.id = id;
    }

    public void setSaveCallback(com.ss.android.article.base.feature.update.activity.CommentDialog.SaveCallback callback) {
        this.saveCallback = callback;
    }
}
