/*
 * Serializable event naming a dongtai_id and a target comment, with an optional category name.
 */
package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;

public class CommentEditEvent implements Serializable {
    private static final long serialVersionUID = -31246368139465506L;

    /**
     * Leaves categoryName null and dongtai_type at 0.
     */
    public CommentEditEvent(long dongtai_id, ZZComments.CommentsBean commentsBean) {
        this.dongtai_id = dongtai_id;
        this.mCommentsBean = commentsBean;
    }

    public CommentEditEvent(long dongtai_id, ZZComments.CommentsBean commentsBean, String categoryName) {
        this.dongtai_id = dongtai_id;
        this.mCommentsBean = commentsBean;
        this.categoryName = categoryName;
    }

    @Override
    public String toString() {
        // Needs mCommentsBean and its user_info to be non-null, since both are dereferenced.
        return "dongtai_id = " + this.dongtai_id + ", to_comment_id = " + this.mCommentsBean.comment_id +
                ", to_user_id = " + this.mCommentsBean.user_info.uid;
    }

    public long dongtai_id;
    public ZZComments.CommentsBean mCommentsBean;
    public String categoryName;

    public long dongtai_type;
}
