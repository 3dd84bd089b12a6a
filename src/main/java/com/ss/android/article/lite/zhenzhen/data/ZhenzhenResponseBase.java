/*
 * Fields shared by both response envelopes: err_no, err_tips and message map to errorCode, errTips
 * and message, and subclasses add data.
 */
package com.ss.android.article.lite.zhenzhen.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZhenzhenResponseBase<T> implements Serializable {
    private static final long serialVersionUID = -5969645524549374457L;
    /**
     * Holds 0 when the JSON lacks err_no, since an unset int keeps its default.
     */
    @SerializedName("err_no")
    public int errorCode;
    @SerializedName("err_tips")
    public String errTips;
    @SerializedName("message")
    public String message;
}
