/*
 * Impression record for one discovery row, identified by the post id at its adapter position;
 * every other field is a fixed zero or null.
 */
package com.ss.android.article.lite.zhenzhen.impression.adapter;

import com.bytedance.article.common.impression.ImpressionItem2;

import org.json.JSONObject;

class DiscoveryItem implements ImpressionItem2 {

	final DiscoveryAdapter adapter;
	final int position;

	DiscoveryItem(DiscoveryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override public long getItemId() {
		return 0;
	}

	@Override public String getItemKey() {
		// Reads the list at call time; with 3 items, position 3 gives an empty key instead of
		// throwing.
		return adapter.getItems().size() > position ? String.valueOf(adapter.getItems().get(position).dongtai_id)
				: "";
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
