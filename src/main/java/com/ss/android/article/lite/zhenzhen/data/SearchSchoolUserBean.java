/*
 * Serializable search result holding two lists, schools and users. Each UsersBean carries one
 * user's uid, name, avatar, school, sex and relation_status.
 */
package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;
import java.util.List;

public class SearchSchoolUserBean implements Serializable {

    private static final long serialVersionUID = -9129095043517601209L;
    public List<SchoolBean> schools;
    public List<UsersBean> users;

    public static class UsersBean implements Serializable {

        public String avatar;
        public String name;
        public int relation_status;
        public String school;
        public int sex;
        public long uid;
    }
}
