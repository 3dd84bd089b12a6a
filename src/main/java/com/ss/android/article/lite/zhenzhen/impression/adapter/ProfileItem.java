/*
 * Impression record for one profile row, keyed by the post id at its bind-time position, with
 * every other field fixed at zero or null.
 */
package com.ss.android.article.lite.zhenzhen.impression.adapter;

import com.bytedance.article.common.impression.ImpressionItem2;

import org.json.JSONObject;

class ProfileItem implements ImpressionItem2 {

	final ProfileAdapter adapter;
	final int position;

	ProfileItem(ProfileAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override public long getItemId() {
		return 0;
	}

	@Override public String getItemKey() {
		// An index past the end of the current list, for example after posts were removed, gives
		// an empty key.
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
