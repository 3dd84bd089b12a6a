/*
 * Tracks the paging cursor and the more-data flag across successive LoadMoreList pages.
 */
package com.ss.android.article.lite.zhenzhen.impression.adapter;

import com.ss.android.article.lite.zhenzhen.data.LoadMoreList;

public class PagedList<T> {

	private long cursor;
	private long hasMore;

	public long getCursor() {
		return cursor;
	}

	public void reset(LoadMoreList<T> items) {
		this.cursor = items.min_cursor;
		this.hasMore = items.has_more;
	}

	public void append(LoadMoreList<T> items) {
		this.hasMore = items.has_more;
		// A null items list keeps the old cursor; an empty page resets it to 0.
		if (items.items != null) {
			if (items.items.size() > 0) {
				this.cursor = items.min_cursor;
			} else {
				this.cursor = 0;
			}
		}
	}

	public boolean hasMore() {
		// has_more is a number; any value above 0, such as 1, means another page exists.
		return hasMore > 0;
	}
}
