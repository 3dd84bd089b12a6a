package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;

/**
 * 通讯录信息
 * using for cotacts page
 */
public class ProfileFriends implements Serializable {

    private static final long serialVersionUID = -8576411806924489695L;

    public long uid;
    public String name = "";
    public String avatar = "";
    public String yinxiang = "";
    /**
     * reason starts as "test" and keeps that value when the JSON omits the key.
     */
    public String reason = "test";
    // relation_status
    // 0-不是好友：灰色的加号
    // 1-是好友【不是死圈】：发动态 + 我们早已认识 + 暖色的加号
    // 2-好友加了我：发动态 + 好友加了你 + 暖色的加号
    // 3-我加了好友：消息 + 我也加了好友 + 灰色的加号
    // 4-通讯录好友没注册，已邀请
    // 5-没注册，没邀请
    // 6-本人
    public static final int STATUS_FRIEND_NOT_FRIEND = 0;
    public static final int STATUS_FRIEND = 1;
    public static final int STATUS_FRIEND_ADDED_BY_OTHER = 2;
    public static final int STATUS_FRIEND_ADD = 3;
    public static final int STATUS_NOT_REGISTERED_HAS_INVITE = 4;
    public static final int STATUS_NOT_REGISTERED_NOT_INVITE = 5;
    public static final int STATUS_SELF = 6;
    /**
     * Holds one of the STATUS_ constants above. 4 and 5 mark contacts who are not yet registered.
     */
    public int relation_status;
}
