/*
 * Serializable like summary for a post: the total count, whether the user has liked it, an
 * anonymity flag, and two UserBean lists, one for all users and one for friends.
 */
package com.ss.android.article.lite.zhenzhen.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DiggBean implements Serializable {
    private static final long serialVersionUID = 2494817338432998051L;

    public static class UserBean implements Serializable{
        private static final long serialVersionUID = -8785421951386445256L;

        public UserBean(String name1, long uid1){
            name = name1;
            uid = uid1;
        }

        public String name;
        public long uid;

        /**
         * Stored here as an int from is_anonymous, while DiggBean's own isAnonymous is a boolean.
         */
        @SerializedName("is_anonymous")
        public int isAnonymous;
    }

    public int digg_count; //赞总数

    public int has_digged; //1为用户已经点赞

    public boolean isAnonymous;

    /**
     * Starts as an empty list, so it is non-null on a freshly constructed bean.
     */
    public List<DiggBean.UserBean> all = new ArrayList<>();//所有人

    public List<DiggBean.UserBean> friends = new ArrayList<>();//好友

    @Expose(serialize = false, deserialize = false)
    public boolean hasUnfold; //本地存储状态，不做json化

}
