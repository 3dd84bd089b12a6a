/*
 * Describes one school: its id, name, type code, a count, and city and location text. The three
 * constructors build an empty object, an id-name-type object, and an id-name-type-city object.
 * None of them sets count or location, so those stay 0 and null unless assigned or deserialized.
 */
package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;

public class SchoolBean implements Serializable {
    /**
     * school_id : 7
     * count : 15
     * school_name : 华盛顿大学呵呵
     * school_type : 1
     */

    public long school_id;

    public int count;
    public String school_name;

    /**
     * school_type
     * type : 0
     * 1: 美国学校
     * 2: 英国学校
     * 3: 大陆 高校
     * 4: 台湾高校
     * 5: 香港高校
     * 6: 日韩高校(日本、韩国)
     * 7: 澳洲高校
     */
    public int school_type;
    public String city_name; // 台港澳、日韩、澳洲 高校城市
    public String location;    // 位置信息

    public SchoolBean() {
    }

    public SchoolBean(long school_id, String school_name, int school_type) {
        this.school_id = school_id;
        this.school_name = school_name;
        this.school_type = school_type;
    }

    public SchoolBean(long school_id, String school_name, int school_type, String city_name) {
        this.school_id = school_id;
        this.school_name = school_name;
        this.city_name = city_name;
        this.school_type = school_type;
    }
}
