/*
 * Repost model for a post, holding the thread ids and the operated thread, comment and reply ids.
 * Like the article model, it takes its retweet id from the first positive opt_* id and always
 * reports the type -1.
 */
package com.ss.android.article.common.exposed.publish;

public class PostRetweetModel extends AbsRetweetModel implements IRetweetModel {
    public long thread_id;
    public long thread_user_id;
    public long opt_thread_id;
    public long opt_comment_id;
    public long opt_reply_id;

    /**
     * Checks the ids in the order thread, comment, reply. For example, opt_thread_id 0,
     * opt_comment_id 0 and opt_reply_id 5 give 5. If none is positive, the result is 0.
     */
    @Override
    public long getRetweetId() {
        long fwId = 0;
        if (opt_thread_id > 0) {
            fwId = opt_thread_id;
        } else if (opt_comment_id > 0) {
            fwId = opt_comment_id;
        } else if (opt_reply_id > 0) {
            fwId = opt_reply_id;
        }
        return fwId;
    }

    @Override
    public int getRetweetType() {
        return -1;
    }

    /**
     * Creates the display data up front so it is never null after construction.
     */
    public PostRetweetModel() {
        this.data = new RetweetOriginLayoutData();
    }

    /**
     * Copies the ids and the repost text. It builds a new display object with seven of its fields
     * copied, so content, contentPrefix and contentRichSpan stay null. The argument and its data
     * must be non-null.
     */
    public PostRetweetModel(PostRetweetModel articleRetweetModel) {
        this.thread_id = articleRetweetModel.thread_id;
        this.thread_user_id = articleRetweetModel.thread_user_id;
        this.opt_thread_id = articleRetweetModel.opt_thread_id;
        this.opt_comment_id = articleRetweetModel.opt_comment_id;
        this.opt_reply_id = articleRetweetModel.opt_reply_id;
        this.repostContent = articleRetweetModel.repostContent;
        this.content_rich_span = articleRetweetModel.content_rich_span;
        this.data = new RetweetOriginLayoutData();
        this.data.isVideo = articleRetweetModel.data.isVideo;
        this.data.mSingleLineText = articleRetweetModel.data.mSingleLineText;
        this.data.mUrl = articleRetweetModel.data.mUrl;
        this.data.status = articleRetweetModel.data.status;
        this.data.type = articleRetweetModel.data.type;
        this.data.showTips = articleRetweetModel.data.showTips;
        this.data.isUserAvatar = articleRetweetModel.data.isUserAvatar;
    }
}
