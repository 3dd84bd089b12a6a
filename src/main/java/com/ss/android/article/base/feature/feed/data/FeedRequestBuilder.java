/*
 * Holds the parameters of a feed request in public fields, with chained setters that each assign
 * one field and return this.
 */
package com.ss.android.article.base.feature.feed.data;

public class FeedRequestBuilder {

	/**
	 * Set only by the constructor; extra has no setter and can only be assigned directly.
	 */
	public String url;
	public String extra;
	/**
	 * Defaults: one item per page, position -1, loading shown and no preload. Booleans without an
	 * initializer start false and groupId starts at 0.
	 */
	public int pageSize = 1;
	public long groupId;
	public String categoryName;
	public String tabName;
	public boolean forceRefresh;
	public boolean needCache;
	public int position = -1;
	public boolean showLoading = true;
	public int preloadCount = 0;
	public String listKey;
	public String pageSource;

	/**
	 * The URL is the only value the constructor takes; every other field keeps its default unless
	 * a setter or a direct assignment changes it.
	 */
	public FeedRequestBuilder(String requestUrl) {
		this.url = requestUrl;
	}

	public FeedRequestBuilder setPageSize(int pageSize) {
		this.pageSize = pageSize;
		return this;
	}

	public FeedRequestBuilder setGroupId(long groupId) {
		this.groupId = groupId;
		return this;
	}

	public FeedRequestBuilder setCategoryName(String categoryName) {
		this.categoryName = categoryName;
		return this;
	}

	public FeedRequestBuilder setForceRefresh(boolean forceRefresh) {
		this.forceRefresh = forceRefresh;
		return this;
	}

	public FeedRequestBuilder setPosition(int position) {
		this.position = position;
		return this;
	}

	public FeedRequestBuilder setTabName(String tabName) {
		this.tabName = tabName;
		return this;
	}

	public FeedRequestBuilder setNeedCache(boolean needCache) {
		this.needCache = needCache;
		return this;
	}

	public FeedRequestBuilder setPreloadCount(int preloadCount) {
		this.preloadCount = preloadCount;
		return this;
	}

	public FeedRequestBuilder setListKey(String listKey) {
		this.listKey = listKey;
		return this;
	}

	public FeedRequestBuilder setShowLoading(boolean showLoading) {
		this.showLoading = showLoading;
		return this;
	}

	public FeedRequestBuilder setPageSource(String pageSource){
		this.pageSource = pageSource;
		return this;
	}
}
