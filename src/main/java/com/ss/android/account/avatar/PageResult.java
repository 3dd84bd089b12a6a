package com.ss.android.account.avatar;

import java.util.List;

/**
 * One loaded page of a PagedDataLoader: its items, whether more follow, and the error code of a
 * failed load.
 */
public class PageResult<T> {
    public List<T> items;
    public boolean hasMore;
    public int errorCode;
}
