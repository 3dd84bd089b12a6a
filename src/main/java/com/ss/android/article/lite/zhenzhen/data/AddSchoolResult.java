/*
 * A serializable pair of a school id and an isNew flag; the flag stays false when the empty
 * constructor is used.
 */
package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;

public class AddSchoolResult implements Serializable {
    public AddSchoolResult() {
    }

    public AddSchoolResult(long id, boolean isNew) {
        this.id = id;
        this.isNew = isNew;
    }

    public boolean isNew = false;
    public long id;
}
