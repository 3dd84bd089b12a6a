/*
 * Catch-all delegate whose final isForViewType accepts every item at every position.
 */
package com.ss.android.article.lite.zhenzhen.util.adapter;

import android.support.annotation.NonNull;

public abstract class DefaultItemDelegate<T> extends ItemViewDelegate<T> {

    @Override
    protected final boolean isForViewType(@NonNull Object item, int position) {
        return true;
    }
}
