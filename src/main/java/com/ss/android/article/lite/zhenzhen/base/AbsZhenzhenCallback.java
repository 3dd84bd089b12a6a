package com.ss.android.article.lite.zhenzhen.base;

/**
 * Another name for {@link SingleResponseHandler}, kept for the callbacks that extend it.
 */
public abstract class AbsZhenzhenCallback<T> extends SingleResponseHandler<T> {
}
