/*
 * Repost model for an article. It holds the source ids and the operated opt_* ids, and it has a
 * copy constructor. The retweet id is the first positive opt_* id in a fixed priority order, and
 * the retweet type is always -1.
 */
package com.ss.android.article.common.exposed.publish;

public class ArticleRetweetModel extends AbsRetweetModel implements IRetweetModel{
    public long item_id;
    public long group_id;
    public long opt_item_id;
    public long opt_group_id;
    public long opt_thread_id;
    public long opt_comment_id;
    public long fw_user_id;

    /**
     * Checks the ids in the order item, group, thread, comment and returns the first one that is
     * positive. For example, opt_item_id 0 with opt_group_id 7 gives 7. If no id is positive,
     * including when some are negative, the result is 0.
     */
    @Override
    public long getRetweetId() {
        long fwId = 0;
        if (opt_item_id > 0) {
            fwId = opt_item_id;
        } else if (opt_group_id > 0) {
            fwId = opt_group_id;
        } else if (opt_thread_id > 0) {
            fwId = opt_thread_id;
        } else if (opt_comment_id > 0) {
            fwId = opt_comment_id;
        }
        return fwId;
    }

    @Override
    public int getRetweetType() {
        return -1;
    }

    /**
     * Creates empty display data so that code reading data, including the copy constructor of a
     * model built this way, never finds it null.
     */
    public ArticleRetweetModel() {
        this.data = new RetweetOriginLayoutData();
    }

    /**
     * Copies the ids and the repost text as they are. The argument and its data must be non-null.
     */
    public ArticleRetweetModel(ArticleRetweetModel articleRetweetModel) {
        this.item_id = articleRetweetModel.item_id;
        this.group_id = articleRetweetModel.group_id;
        this.opt_item_id = articleRetweetModel.opt_item_id;
        this.opt_group_id = articleRetweetModel.opt_group_id;
        this.opt_thread_id = articleRetweetModel.opt_thread_id;
        this.opt_comment_id = articleRetweetModel.opt_comment_id;
        this.fw_user_id = articleRetweetModel.fw_user_id;
        this.repostContent = articleRetweetModel.repostContent;
        this.content_rich_span = articleRetweetModel.content_rich_span;
        // A new display object is made, so later changes to one model's data fields do not reach
        // the other. Seven fields are copied, and content, contentPrefix and contentRichSpan stay
        // null.
        data = new RetweetOriginLayoutData();
        data.isVideo = articleRetweetModel.data.isVideo;
        data.mSingleLineText = articleRetweetModel.data.mSingleLineText;
        data.mUrl = articleRetweetModel.data.mUrl;
        data.status = articleRetweetModel.data.status;
        data.type = articleRetweetModel.data.type;
        data.showTips = articleRetweetModel.data.showTips;
        data.isUserAvatar = articleRetweetModel.data.isUserAvatar;
    }
}
