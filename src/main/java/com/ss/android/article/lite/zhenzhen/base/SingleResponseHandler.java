/*
 * ResponseHandler specialised for ZhenzhenResponse<T> bodies, so subclasses name only T.
 */
package com.ss.android.article.lite.zhenzhen.base;

import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

public abstract class SingleResponseHandler<T>
        extends ResponseHandler<ZhenzhenResponse<T>, T> {
}
