/*
 * The single impression group for every main feed row: type 1, key feed_root and no extra data.
 */
package com.ss.android.article.lite.zhenzhen.impression.adapter;

import com.bytedance.article.common.impression.ImpressionGroup;

import org.json.JSONObject;

class FeedRootGroup implements ImpressionGroup {

	final DongtaiListAdapter adapter;

	FeedRootGroup(DongtaiListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override public int getGroupType() {
		return 1;
	}

	@Override public String getGroupKey() {
		return "feed_root";
	}

	@Override public JSONObject getExtra() {
		return null;
	}
}
