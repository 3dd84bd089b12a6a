/*
 * Delegate adapter over list-shaped data; the item count is the list size, or 0 when there is no
 * list.
 */
package com.ss.android.article.lite.zhenzhen.util.adapter;

import java.util.List;

/**
 * 集合的 Adapter 的实现。
 */

public class ListAdapter<T extends List<?>> extends DelegateAdapter<T> {

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

}
