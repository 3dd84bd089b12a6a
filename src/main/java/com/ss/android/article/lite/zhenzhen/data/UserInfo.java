/*
 * Profile model of a user, holding identity in an inner User holder plus age, birthdate, hometown,
 * relationship and friend status, school fields, and lists of impressions and school entries. Name
 * and avatar live in the inner user object: setUsername and setAvatar_url create it on demand, and
 * when it is absent getUsername falls back to "" and getAvatar_url to null. is_friend and
 * is_registered are stored as ints but read and written through boolean accessors that use 1 and
 * 0. equals and hashCode cover the same profile fields, leaving out school_id, school, yinxiangs
 * and school_list. getSchoolBean looks up school_list by education stage.
 */
package com.ss.android.article.lite.zhenzhen.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 返回值 & 本地都可以使用
 */

public class UserInfo implements Serializable {
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    /**
     * These are the love_status codes: -1 and 0 sit apart from the bands 11 to 14 and 21 to 23.
     * Nothing in the class checks a stored value against them.
     */
    public static final int LoveStatuNone = -1;

    public static final int LoveStatuUnKnown = 0;

    public static final int LoveStatuSingle = 11; //单身，随缘

    public static final int LoveStatusPleaseLoveMe = 12;//我在等你

    public static final int LoveStatusLoseMyLove = 13;//失恋中

    public static final int LoveStatusLostMyLoveForever = 14;//永远失去你

    public static final int LoveStatusAmbiguities = 21;//拍拖，暧昧中

    public static final int LoveStatusBeInLove = 22;//热恋中

    public static final int LoveStatusMarried = 23;//猴年马月

    public static final int STATUS_FRIEND = 1;


    /**
     * These names match the constants in the top-level User, but here NOT_REGISTERED_HAS_INVITE is
     * 4 and NOT_REGISTERED_NOT_INVITE is 5, the other way round from User. Compare a
     * relation_status only against the set belonging to the class it came from.
     */
    public static final int STATUS_NOT_REGISTERED_HAS_INVITE = 4;


    public static final int STATUS_SELF = 6;
    public static final int STATUS_FRIEND_ADD = 3;

    public static final int STATUS_FRIEND_NOT_FRIEND = 0; // 不是好友

    public static final int STATUS_FRIEND_ADDED_BY_OTHER = 2; // 已经被别人加成了好友


    public static final int STATUS_NOT_REGISTERED_NOT_INVITE = 5; // 好友未注册,你现在还没有邀请他


    /**
     * count : 0
     * sex : 2
     * user : {"anonymous_id":123456,"avatar":"images/woman_default.png","name":"匿名","uid":123456,"yinxiang":""}
     */
    public String alias_name;//别名

    public int count;//各种交互的数字==========
    public String contact_name;//联系人名字===========

    public int age;//===========
    public int is_friend = 0;
    public int is_registered = 0;
    public int relation_status;
    /**
     * Inside UserInfo this name resolves to the inner UserInfo.User declared below, not to the
     * top-level User of the same package, so callers get and set that inner type.
     */
    public User user;
    public double birthdate;//===

    public String desc;//====

    public String hometown;//=======

    public String back_img_url;

    public String constellation;

    /**
     * Skipped by Gson when Expose is honoured. It is reached only through getSchoolType and
     * setSchoolType and is included in equals and hashCode.
     */
    @Expose(serialize = false, deserialize = false)
    private int school_type;

    public long school_id;

    public String school;

    public List<YinxiangsBean> yinxiangs;

    public List<SchoolnfoBean> school_list;

    public int love_status;//// 单身|| 恋爱|| 约会中


    public int sex;//=====================

    public int is_contact_uploaded;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAlias_name() {
        return alias_name;
    }

    public void setAlias_name(String alias_name) {
        this.alias_name = alias_name;
    }

    public double getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(double birthdate) {
        this.birthdate = birthdate;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public int getLove_status() {
        return love_status;
    }

    public void setLove_status(int love_status) {
        this.love_status = love_status;
    }

    public int getRelation_status() {
        return relation_status;
    }

    public void setRelation_status(int relation_status) {
        this.relation_status = relation_status;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public int getSchoolType() {
        return school_type;
    }

    public void setSchoolType(int schoolType) {
        school_type = schoolType;
    }

    public long getSchool_id() {
        return school_id;
    }

    public void setSchool_id(long school_id) {
        this.school_id = school_id;
    }

    public List<YinxiangsBean> getYinxiangs() {
        return yinxiangs;
    }

    public void setYinxiangs(List<YinxiangsBean> yinxiangs) {
        this.yinxiangs = yinxiangs;
    }

    /**
     * Returns null when there is no user, whereas getUsername returns "" in the same case.
     */
    public String getAvatar_url() {
        return user == null ? null : user.avatar;
    }

    public int getSex() {
        return sex;
    }

    public String getUsername() {
        return user == null ? "" : user.name;
    }

    /**
     * Folds each field into the result with the multiplier 31. birthdate is hashed from
     * Double.doubleToLongBits by XORing its high and low 32 bits. This agrees with the
     * Double.compare check in equals, so 0.0 and -0.0 count as different while NaN matches NaN.
     * user adds its own hashCode, which the inner User inherits from Object, so it depends on the
     * instance.
     */
    @Override
    public int hashCode() {
        int result = user != null ? user.hashCode() : 0;
        result = 31 * result + count;
        result = 31 * result + sex;
        result = 31 * result + age;
        result = 31 * result + is_friend;
        result = 31 * result + is_registered;
        result = 31 * result + (alias_name != null ? alias_name.hashCode() : 0);
        result = 31 * result + (contact_name != null ? contact_name.hashCode() : 0);
        result = 31 * result + (hometown != null ? hometown.hashCode() : 0);
        result = 31 * result + (constellation != null ? constellation.hashCode() : 0);
        result = 31 * result + relation_status;
        result = 31 * result + love_status;
        result = 31 * result + is_contact_uploaded;
        result = 31 * result + (desc != null ? desc.hashCode() : 0);
        long temp = Double.doubleToLongBits(birthdate);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (back_img_url != null ? back_img_url.hashCode() : 0);

        result = 31 * result + school_type;
        return result;
    }

    /**
     * Requires exactly the same class, so an instance of a subclass is never equal to one of this
     * class. user is compared with equals inherited from Object. Two UserInfo objects whose User
     * instances differ but hold the same name and uid are therefore not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserInfo userInfo = (UserInfo) o;

        if (count != userInfo.count) return false;
        if (sex != userInfo.sex) return false;
        if (age != userInfo.age) return false;
        if (is_friend != userInfo.is_friend) return false;
        if (is_registered != userInfo.is_registered) return false;
        if (relation_status != userInfo.relation_status) return false;
        if (love_status != userInfo.love_status) return false;
        if (is_contact_uploaded != userInfo.is_contact_uploaded) return false;
        if (Double.compare(userInfo.birthdate, birthdate) != 0) return false;
        if (school_type != userInfo.school_type) return false;
        if (user != null ? !user.equals(userInfo.user) : userInfo.user != null) return false;
        if (alias_name != null ? !alias_name.equals(userInfo.alias_name) : userInfo.alias_name != null)
            return false;
        if (contact_name != null ? !contact_name.equals(userInfo.contact_name) : userInfo.contact_name != null)
            return false;
        if (hometown != null ? !hometown.equals(userInfo.hometown) : userInfo.hometown != null)
            return false;
        if (constellation != null ? !constellation.equals(userInfo.constellation) : userInfo.constellation != null)
            return false;
        if (desc != null ? !desc.equals(userInfo.desc) : userInfo.desc != null) return false;
        return back_img_url != null ? back_img_url.equals(userInfo.back_img_url) : userInfo.back_img_url == null;

    }

    /**
     * Only exactly 1 counts. setIsFriend writes 1 or 0, but a value such as 2 written straight to
     * the field reads as false.
     */
    public boolean isFriend() {
        return is_friend == 1;
    }

    public void setIsFriend(boolean isFriend) {
        this.is_friend = isFriend ? 1 : 0;
    }

    /**
     * Follows the same 1-only rule as isFriend, paired with setIsRegistered.
     */
    public boolean isRegistered() {
        return is_registered == 1;
    }

    public void setIsRegistered(boolean registered) {
        this.is_registered = registered ? 1 : 0;
    }

    /**
     * Creates the inner user on first use so the name has somewhere to go. Being an inner class,
     * the new User is bound to this UserInfo.
     */
    public void setUsername(String username) {
        if (user == null) {
            user = new User();
        }
        user.name = username;
    }

    public void setAvatar_url(String avatar_url) {
        if (user == null) {
            user = new User();
        }
        user.avatar = avatar_url;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Never returns null. A missing list is replaced by a new empty ArrayList that is stored, so
     * later reads see the same list and items added through it are kept.
     */
    public List<SchoolnfoBean> getSchool_list() {
        if (school_list == null) {
            school_list = new ArrayList<>();
        }
        return school_list;
    }

    public void setSchool_list(List<SchoolnfoBean> schoollist) {
        school_list = schoollist;
    }

    /**
     * True when the list is null, empty, or holds only beans whose isEmpty() is true. The first
     * bean with a positive school_id or a school name ends the scan with false.
     */
    public boolean isSchoolInfoEmpty() {
        if (school_list == null) {
            return true;
        }
        for (SchoolnfoBean bean : school_list) {
            if (!bean.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the first entry in list order whose edu_stage matches. With no match it returns a
     * new bean holding only that stage; that bean is not added to school_list, so edits to it are
     * not kept here unless the caller adds it.
     */
    public SchoolnfoBean getSchoolBean(int eduStage) {
        Iterator<SchoolnfoBean> iterator = school_list.iterator();
        while (iterator.hasNext()) {
            SchoolnfoBean schoolnfoBean = iterator.next();
            if (schoolnfoBean.getEdu_stage() == eduStage) {
                return schoolnfoBean;
            }
        }
        SchoolnfoBean result = new SchoolnfoBean(eduStage);
        return result;
    }

    /**
     * Pairs one impression with its count; equals and hashCode use both fields.
     */
    public static class YinxiangsBean implements Serializable {

        public YinxiangBean yinxiang;
        public int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Never returns null. A missing impression yields a new YinxiangBean on each call, which
         * is not stored, so changes made to it are lost.
         */
        public YinxiangBean getYinxiang() {
            return yinxiang == null ? new YinxiangBean() : yinxiang;
        }

        public void setYinxiang(YinxiangBean yinxiang) {
            this.yinxiang = yinxiang;
        }


        @Override
        public int hashCode() {
            int result = yinxiang != null ? yinxiang.hashCode() : 0;
            result = 31 * result + count;
            return result;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            YinxiangsBean that = (YinxiangsBean) o;

            if (count != that.count) return false;
            return yinxiang != null ? yinxiang.equals(that.yinxiang) : that.yinxiang == null;

        }
    }

    /**
     * Non-static inner holder for name, avatar, uid, impression text and anonymous id. Each
     * instance belongs to an enclosing UserInfo, and it inherits equals and hashCode from Object.
     */
    public class User implements Serializable {

        public static final int STATUS_TYPE_NONE = 0; //未发送邀请
        public static final int STATUS_TYPE_ACCEPT = 1; //已接受邀请
        public static final int STATUS_TYPE_IGONRE = 2; //忽视邀请
        public static final int STATUS_TYPE_ADD = 3; //已发送邀请,等待对方接受
        public String avatar;
        public String name;
        public long uid;
        public String yinxiang;

        /**
         * Gson maps this field from the JSON key anonymous_id.
         */
        @SerializedName("anonymous_id")
        public long anonymousId;
    }
}
