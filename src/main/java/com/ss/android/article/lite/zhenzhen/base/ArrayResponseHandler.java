/*
 * ResponseHandler specialised for ZhenzhenArrayResponse<T> bodies, so subclasses name only T.
 */
package com.ss.android.article.lite.zhenzhen.base;

import com.ss.android.article.lite.zhenzhen.data.ZhenzhenArrayResponse;

public abstract class ArrayResponseHandler<T>
        extends ResponseHandler<ZhenzhenArrayResponse<T>, T> {
}
