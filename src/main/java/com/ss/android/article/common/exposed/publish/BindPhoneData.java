/*
 * Gson-mapped answer to the bind-phone check. It holds an error number and a flag saying whether a
 * phone must be bound.
 */
package com.ss.android.article.common.exposed.publish;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BindPhoneData implements Serializable {
    @SerializedName("err_no")
    private int mErrorNo;
    @SerializedName("bind_mobile")
    private int mBindMobile;

    public int getErrorNo() {
        return mErrorNo;
    }

    /**
     * Only the value 1 means binding is needed. A value of 0, or any other number, reads as false.
     */
    public boolean needBindMobile() {
        return mBindMobile == 1;
    }
}
