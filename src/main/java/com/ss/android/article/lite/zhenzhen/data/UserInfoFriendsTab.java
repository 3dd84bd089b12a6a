/*
 * Serializable row for a friends tab, holding one user's uid, name, avatar, school, college,
 * enrollment year and grade text, along with hometown, constellation, sex, love status and
 * relation status. Every field is private and reached only through a plain getter and setter pair
 * with no checks or derived values. The object is as complete as whatever filled it.
 */
package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;

public class UserInfoFriendsTab implements Serializable{

    /**
     * grade is text and enroll_year is an int; the class does not derive either one from the
     * other.
     */
    private String grade;
    private String avatar;
    private String college;
    /**
     * Held as an int here, while SchoolnfoBean keeps college_id as a long, so values outside the
     * int range cannot be stored.
     */
    private int college_id;//学院id

    private String constellation;
    private int enroll_year;//入学年
    private String hometown;
    private int love_status;//恋爱状态
    private String name;
    private int relation_status;//关系状态

    private int sex;//性别
    private long uid;//用户uid
    private String school;
    private int school_type;
    /**
     * user_status and school_type are plain codes; the class attaches no meaning or range to them.
     */
    private int user_status;



    public String getAvatar() {
        return avatar;
    }

    public String getCollege() {
        return college;
    }

    public int getCollege_id() {
        return college_id;
    }

    public String getConstellation() {
        return constellation;
    }

    public int getEnroll_year() {
        return enroll_year;
    }

    public String getGrade() {
        return grade;
    }

    public String getHometown() {
        return hometown;
    }

    public int getLove_status() {
        return love_status;
    }

    public String getName() {
        return name;
    }

    public int getRelation_status() {
        return relation_status;
    }

    public String getSchool() {
        return school;
    }

    public int getSchool_type() {
        return school_type;
    }

    public int getSex() {
        return sex;
    }

    public long getUid() {
        return uid;
    }

    public int getUser_status() {
        return user_status;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public void setCollege_id(int college_id) {
        this.college_id = college_id;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setEnroll_year(int enroll_year) {
        this.enroll_year = enroll_year;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public void setLove_status(int love_status) {
        this.love_status = love_status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelation_status(int relation_status) {
        this.relation_status = relation_status;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSchool_type(int school_type) {
        this.school_type = school_type;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUser_status(int user_status) {
        this.user_status = user_status;
    }
}
