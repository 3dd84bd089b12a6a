package com.ss.android.article.base.feature.update.model;

/** One page of a paged answer: what it holds, and whether the server has more after it. */
public class Page<T> {
    public final T data;
    public boolean hasMore;

    public Page(T data) {
        this.data = data;
    }
}
