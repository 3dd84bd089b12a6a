/*
 * Plain holder of a suggested user's name, avatar and sex, with getters only and no setters.
 */
package com.ss.android.article.lite.zhenzhen.data;

public class SuggestionInfo {
    public String name;
    public String avatar;
    public int sex;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }
}
