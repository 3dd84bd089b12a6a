package com.ss.android.article.lite.zhenzhen.base;

/**
 * Callback of a zhenzhen API call that answers one object (see SingleResponseHandler).
 */
public abstract class ZhenzhenCallback<T> extends SingleResponseHandler<T> {
}
