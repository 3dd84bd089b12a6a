/*
 * Serializable search hit for one user: uid, name, avatar, school, grade text and sex, all as
 * public fields.
 */
package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;

public class SearchCandidate implements Serializable {

    private static final long serialVersionUID = -7144432606096558579L;
    public long uid;
    public String name;
    public String avatar;
    public String school;
    public String grade;//"18级"
    public int sex;
}
