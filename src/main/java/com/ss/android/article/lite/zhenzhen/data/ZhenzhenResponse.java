/*
 * Response envelope whose data key holds a single value of T, parsed beside the base error fields.
 */
package com.ss.android.article.lite.zhenzhen.data;

import com.google.gson.annotations.SerializedName;

public class ZhenzhenResponse<T> extends ZhenzhenResponseBase<T> {
    private static final long serialVersionUID = -5969649666549374457L;
    @SerializedName("data")
    public T data;
}
