/*
 * One page of a list: the items plus the has_more and min_cursor paging values.
 */
package com.ss.android.article.lite.zhenzhen.data;

import java.util.List;

public class LoadMoreList<T> {

    public int has_more;
    public long min_cursor;
    public List<T> items;
}
