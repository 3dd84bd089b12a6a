/*
 * Serializable record of a pending reply: the post id, the comment being replied to, and two
 * anonymity flags that default to 0 and 1.
 */
package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;

/**
 * 用于本地保存回复某个动态or评论的信息
 */

public class SendCommentEvent implements Serializable {

    private static final long serialVersionUID = 6505232842592734009L;
    public int isSelfAnonymous = 0; // 自己是否匿名
    public int isOtherAnonymous = 1; // 是否回复对方的匿名
    public long dongtaiId;
    public ZZComments.CommentsBean mCommentsBean;

}
