/*
 * Groups the friends-tab data into a list of schools and a list of users. The getters and setters
 * hand over the same list references, not copies.
 */
package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;
import java.util.List;

public class FriendsTabBean implements Serializable {
    public List<SchoolBean> getSchools() {
        return schools;
    }

    public void setSchools(List<SchoolBean> schools) {
        this.schools = schools;
    }

    public List<UserInfoFriendsTab> getUsers() {
        return users;
    }

    public void setUsers(List<UserInfoFriendsTab> users) {
        this.users = users;
    }

    public List<SchoolBean> schools;
    public List<UserInfoFriendsTab> users;
}
