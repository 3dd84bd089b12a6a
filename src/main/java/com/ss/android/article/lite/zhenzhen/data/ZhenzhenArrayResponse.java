/*
 * Response envelope for endpoints whose data is a JSON array, parsed into T[] beside the base
 * error fields.
 */
package com.ss.android.article.lite.zhenzhen.data;

import com.google.gson.annotations.SerializedName;

public class ZhenzhenArrayResponse<T> extends ZhenzhenResponseBase<T> {
    private static final long serialVersionUID = -5969649666583912457L;
    @SerializedName("data")
    public T[] data;
}
