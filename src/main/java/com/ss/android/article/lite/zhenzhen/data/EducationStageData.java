/*
 * Holds one education record (school, college, enrollment year, stage and class number) with value
 * semantics. cloneObject builds a field-by-field copy through the getters and the full
 * constructor. equals and hashCode both use all seven fields, so two records with the same content
 * compare equal and hash alike, which keeps hash-based collections consistent.
 */
package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;

public class EducationStageData implements Serializable {

    private String school;//学校名称
    private long school_id;//学校ID
    private long college_id;//院系id
    private String college;//院系名称
    private int enroll_year; // 入学年份
    private int edu_stage;//学习阶段:1-高中；2-大专；3-本科;4-硕士；5-MBA;6-博士；
    private int class_num;  // 班级号

    public EducationStageData() {

    }

    /**
     * School and college are both Strings with their ids between them, so a call that swaps the
     * two names still compiles.
     */
    public EducationStageData(String school, long school_id, long college_id, String college, int enroll_year, int edu_stage, int class_num) {
        this.school = school;
        this.school_id = school_id;
        this.college_id = college_id;
        this.college = college;
        this.enroll_year = enroll_year;
        this.edu_stage = edu_stage;
        this.class_num = class_num;
    }

    /**
     * Null input returns null instead of throwing; otherwise the result is a new object with the
     * same seven values. The Strings are shared by reference, and because String is immutable the
     * copy cannot be changed through them.
     */
    public static EducationStageData cloneObject(EducationStageData educationStageData) {
        if (educationStageData == null) return null;
        return new EducationStageData(educationStageData.getSchool(),
                educationStageData.getSchool_id(),
                educationStageData.getCollege_id(),
                educationStageData.getCollege(),
                educationStageData.getEnroll_year(),
                educationStageData.getEdu_stage(),
                educationStageData.getClass_num());
    }

    public int getClass_num() {
        return class_num;
    }

    public void setClass_num(int class_num) {
        this.class_num = class_num;
    }

    public int getEdu_stage() {
        return edu_stage;
    }

    public void setEdu_stage(int edu_stage) {
        this.edu_stage = edu_stage;
    }

    public String getCollege() {
        return college;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public long getCollege_id() {
        return college_id;
    }

    public void setCollege_id(long college_id) {
        this.college_id = college_id;
    }

    public int getEnroll_year() {
        return enroll_year;
    }

    public void setEnroll_year(int enroll_year) {
        this.enroll_year = enroll_year;
    }

    public long getSchool_id() {
        return school_id;
    }

    public void setSchool_id(long school_id) {
        this.school_id = school_id;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    /**
     * Uses getClass() rather than instanceof, so an instance of a subclass never equals a base
     * instance. Strings are compared null-safely, and two nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        EducationStageData that = (EducationStageData) o;

        if (school_id != that.school_id)
            return false;
        if (college_id != that.college_id)
            return false;
        if (college != null ? !college.equals(that.college) : that.college != null)
            return false;
        if (enroll_year != that.enroll_year)
            return false;
        if (edu_stage != that.edu_stage)
            return false;
        if (class_num != that.class_num)
            return false;
        return school != null ? school.equals(that.school) : that.school == null;

    }

    /**
     * Folds the same seven fields as equals with the usual multiplier of 31. Each long is reduced
     * to an int by XORing its high and low halves; for example, school_id 7 gives 7 ^ 0 = 7.
     */
    @Override
    public int hashCode() {
        int result = school != null ? school.hashCode() : 0;
        result = 31 * result + (int) (school_id ^ (school_id >>> 32));
        result = 31 * result + (int) (college_id ^ (college_id >>> 32));
        result = 31 * result + (college != null ? college.hashCode() : 0);
        result = 31 * result + enroll_year;
        result = 31 * result + edu_stage;
        result = 31 * result + class_num;
        return result;
    }
}
