/*
 * Serializable user record holding profile strings, a uid, relation and invite status codes given
 * by the constants, and three fields for placing an @ mention inside post text. isCommonFriend
 * derives a boolean from the int is_comm_friend.
 */
package com.ss.android.article.lite.zhenzhen.data;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 用户数据
 */

public class User implements Serializable {
    private static final long serialVersionUID = -3209382241744534457L;

    // 0、1、2、3中是针对通讯录好友的,4、5中表示未注册的好友
    public static final int STATUS_FRIEND_NOT_FRIEND = 0; // 不是好友
    public static final int STATUS_FRIEND = 1; // 已经是好友
    public static final int STATUS_FRIEND_ADDED_BY_OTHER = 2; // 已经被别人加成了好友
    public static final int STATUS_FRIEND_ADD = 3; // 你还没有将别人加为好友

    public static final int STATUS_NOT_REGISTERED_NOT_INVITE = 4; // 好友未注册,你现在还没有邀请他
    public static final int STATUS_NOT_REGISTERED_HAS_INVITE = 5; // 未注册,你已经邀请过了

    public static final int STATUS_SELF = 6; // 用户自己

    public static final int STATUS_TYPE_NONE = 0; //未发送邀请
    public static final int STATUS_TYPE_ACCEPT = 1; //已接受邀请
    public static final int STATUS_TYPE_IGONRE = 2; //忽视邀请
    public static final int STATUS_TYPE_ADD = 3; //已发送邀请,等待对方接受

    public String avatar;
    public String name;
    public long uid;
    public String school;
    public String yinxiang;
    public int relation_status;
    public int is_comm_friend;
    public String reason;
    public String reason_on_list; // 选择好友列表的理由

    /**
     * With both flags false, Gson skips these fields on output and input. This happens only when
     * the Gson instance is built to honour Expose.
     */
    @Expose(serialize = false, deserialize = false)
    public int atLength; // 动态@的字符长度
    @Expose(serialize = false, deserialize = false)
    public int atStartIndex; // 动态@的起始点
    @Expose(serialize = false, deserialize = false)
    public int acceptStatus;

    public String desc; //个人说明

    public int school_id;


    /**
     * Any positive value counts as a common friend, so 1 and 2 both give true, while 0 or a
     * negative value gives false.
     */
    public boolean isCommonFriend() {
        return is_comm_friend > 0;
    }
}
