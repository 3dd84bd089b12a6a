/*
 * Holds a college's name and id together with its school id, all set once in the constructor, with
 * getters for the name and the college id.
 */
package com.ss.android.article.lite.zhenzhen.data;

public class DepartmentBean{

    private String college_name;
    private long school_id;

    public long getCollege_id() {
        return college_id;
    }

    private long college_id;

    public DepartmentBean(String name, long school_id, long college_id){
        this.college_name = name;
        this.school_id = school_id;
        this.college_id = college_id;
    }

    public String getCollege_name() {
        return college_name;
    }
}
