/*
 * Holds counts for dongtai, friends, notices, yinxiang, contacts and schoolmates, plus a
 * refresh_interval. Most sections pair a badge with a num. NoticeCountBean instead pairs num with
 * the last image URL, and FriendBean also nests new-friend users with avatars.
 */
package com.ss.android.article.lite.zhenzhen.data;

import java.util.List;

public class CountNumberBean {

    /**
     * dongtai : {"badge":1,"num":9}
     * yinxiang : {"badge":4,"num":7}
     * contact : {"num":12}
     * schoolMate : {"num":500}
     * refresh_interval : 600
     */

    public DongtaiBean dongtai;
    public FriendBean friend;
    public NoticeCountBean notice;
    public TypeBean yinxiang;
    public ContactBean contact;
    public SchoolmateBean schoolMate;
    public int refresh_interval;

    public static class SchoolmateBean{
        public int badge;
        public int num;

    }

    public static class NoticeCountBean {

        public int num;
        public String last_img_url;
    }

    /**
     * Has the same badge and num shape as SchoolmateBean, ContactBean and DongtaiBean; the
     * yinxiang field uses it.
     */
    public static class TypeBean{

        public int badge;
        public int num;
    }

    public static class FriendBean {
        /**
         * badge : 2
         * num : 1
         */

        public int badge;
        public int num;
        /**
         * Private with only a getter; it may be null, so check it before reading users.
         */
        private NewFriendBean new_friend;

        public NewFriendBean getNew_friend() {
            return new_friend;
        }

        public static class NewFriendBean {
            private List<UsersBean> users;

            public List<UsersBean> getUsers() {
                return users;
            }

            public static class UsersBean {

                private String avatar;

                public String getAvatar() {
                    return avatar;
                }
            }
        }
    }

    public static class DongtaiBean {
        /**
         * badge : 1
         * num : 9
         */

        public int badge;
        public int num;
    }

    public static class ContactBean {
        public int badge;
        public int num;
    }

}
