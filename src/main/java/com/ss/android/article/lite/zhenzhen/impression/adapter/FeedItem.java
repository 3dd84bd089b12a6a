/*
 * Impression record for one main feed row, keyed by the post id at the captured adapter position,
 * with zero or null for all other fields.
 */
package com.ss.android.article.lite.zhenzhen.impression.adapter;

import com.bytedance.article.common.impression.ImpressionItem2;

import org.json.JSONObject;

class FeedItem implements ImpressionItem2 {

	final DongtaiListAdapter adapter;
	final int position;

	FeedItem(DongtaiListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override public long getItemId() {
		return 0;
	}

	@Override public String getItemKey() {
		// Looks up the current list on each call; a position at or beyond its size yields an empty
		// key.
		return adapter.getItems().size() > position ? String.valueOf(adapter.getItems().get(position).dongtai_id) : "";
	}

	@Override public long getParentId() {
		return 0;
	}

	@Override public float getVisibleRatio() {
		return 0;
	}

	@Override public int getDisplayType() {
		return 0;
	}

	@Override public JSONObject getItemExtra() {
		return null;
	}
}
