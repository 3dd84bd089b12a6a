/*
 * Serializable school entry for a user, keyed by education stage, with copy helpers and an
 * ordering. cloneObject builds a new bean through the seven-argument constructor and then sets id.
 * copyOf overwrites an existing bean field by field. Both copy the String fields by reference.
 * compareTo sorts by edu_stage from high to low, then puts beans with an id before those without,
 * then puts the later enroll_year first.
 */
package com.ss.android.article.lite.zhenzhen.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * UserInfo上的school子字段
 */

public class SchoolnfoBean implements Serializable, Comparable {

    public int class_num;
    public String college;
    public long college_id;
    public int edu_stage;
    public int enroll_year;
    public String school;
    public long school_id;
    /**
     * Every constructor leaves this at 0, and compareTo reads 0 as having no id.
     */
    public long id;

    public SchoolnfoBean() {

    }

    public SchoolnfoBean(String school, long schoolId, long collegeId, String college, int enrollYear, int eduStage, int classNum) {
        this.school = school;
        enroll_year = enrollYear;
        this.college = college;
        edu_stage = eduStage;
        class_num = classNum;
        college_id = collegeId;
        school_id = schoolId;
    }

    /**
     * Builds a bean that carries only the stage, which is what UserInfo.getSchoolBean returns when
     * no entry matches. Its ids are 0 and its strings null, so isEmpty() is true.
     */
    public SchoolnfoBean(int eduStage) {
        edu_stage = eduStage;
    }

    /**
     * Returns null for null input. The id is copied with a separate setter because the constructor
     * has no id parameter.
     */
    public static SchoolnfoBean cloneObject(SchoolnfoBean clone) {
        if (clone == null) {
            return null;
        } else {
            SchoolnfoBean result = new SchoolnfoBean(clone.getSchool(), clone.getSchool_id(), clone.getCollege_id(), clone.getCollege(), clone.getEnroll_year(), clone.getEdu_stage(), clone.getClass_num());
            result.setId(clone.getId());
            return result;
        }
    }

    /**
     * A negative result means this bean sorts first. Example: this {stage 2, id 5, year 2016}
     * against another {stage 2, id 7, year 2018}. The stages tie, both ids are non-zero, and 2016
     * < 2018 gives 1, so the 2018 entry sorts first. A bean with stage 3 would sort ahead of both,
     * whatever its id or year.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        SchoolnfoBean another = (SchoolnfoBean) o;

        if (another.getEdu_stage() > getEdu_stage()) {
            return 1;
        } else if (another.getEdu_stage() < getEdu_stage()) {
            return -1;
        } else if (another.getId() == 0) {
            // 没有id,直接返回

            return -1;
        } else if (getId() == 0) {
            return 1;
        } else if (getEnroll_year() > another.getEnroll_year()) {
            return -1;
        } else if (getEnroll_year() < another.getEnroll_year()) {
            return 1;
        }
        return 0;
    }

    /**
     * A null argument is ignored and leaves every field as it was. Unlike the constructor used by
     * cloneObject, this copies id in the same pass as the other fields.
     */
    public void copyOf(SchoolnfoBean schoolnfoBean) {
        if (schoolnfoBean != null) {
            school = schoolnfoBean.school;
            school_id = schoolnfoBean.school_id;
            class_num = schoolnfoBean.class_num;
            college = schoolnfoBean.college;
            college_id = schoolnfoBean.college_id;

            edu_stage = schoolnfoBean.edu_stage;
            enroll_year = schoolnfoBean.enroll_year;

            id = schoolnfoBean.id;
        }
    }

    public int getClass_num() {
        return class_num;
    }

    public String getCollege() {
        return college;
    }

    public long getCollege_id() {
        return college_id;
    }

    public int getEdu_stage() {
        return edu_stage;
    }

    public int getEnroll_year() {
        return enroll_year;
    }

    public long getId() {
        return id;
    }

    public String getSchool() {
        return school;
    }

    public long getSchool_id() {
        return school_id;
    }

    /**
     * True only when there is neither a positive school_id nor a non-empty school name. Id 0 with
     * name "" is empty; id 0 with a name is not.
     */
    public boolean isEmpty() {
        return school_id <= 0 && TextUtils.isEmpty(school);
    }

    public void setClass_num(int class_num) {
        this.class_num = class_num;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public void setCollege_id(long college_id) {
        this.college_id = college_id;
    }

    public void setEdu_stage(int edu_stage) {
        this.edu_stage = edu_stage;
    }

    public void setEnroll_year(int enroll_year) {
        this.enroll_year = enroll_year;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSchool_id(long school_id) {
        this.school_id = school_id;
    }
}
