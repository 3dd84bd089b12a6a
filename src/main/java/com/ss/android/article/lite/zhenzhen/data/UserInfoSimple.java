/*
 * Lightweight serializable user record with a relation status and a flag for new posts.
 */
package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;

/**
 * 存储liveData数据,满足检查好友功能
 */

public class UserInfoSimple implements Serializable {

    public static final int STATUS_TYPE_NONE = 0;
    public static final int STATUS_TYPE_ACCEPT = 1;
    public static final int STATUS_TYPE_IGONRE = 2;
    public static final int STATUS_TYPE_ADD = 3;
    public String avatar;
    public int has_new_dongtai;
    public String name;
    public int relation_status;
    public long school_id;
    public int sex;

    public long uid;


    /**
     * Returns true for any positive has_new_dongtai.
     */
    public boolean getHasNewDongtai() {
        return has_new_dongtai > 0;
    }

    /**
     * Takes no argument and only clears the flag to 0, after which getHasNewDongtai returns false.
     */
    public void setHasNewDongtai() {
        has_new_dongtai = 0;
    }
}
