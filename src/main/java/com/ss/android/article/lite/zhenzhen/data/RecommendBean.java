/*
 * One recommended user with the reason for the recommendation and the relation_status and
 * is_friend codes.
 */
package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;

/**
 * 推荐用户数据
 */
public class RecommendBean implements Serializable {

    private static final long serialVersionUID = 5141536554280625403L;

    public User user;
    public String reason;
    public int relation_status;
    public int is_friend;
}
