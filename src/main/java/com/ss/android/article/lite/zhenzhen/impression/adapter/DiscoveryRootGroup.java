/*
 * The single impression group that all discovery rows are bound under, identified by type 1 and
 * key discovery_root, with no extra data.
 */
package com.ss.android.article.lite.zhenzhen.impression.adapter;

import com.bytedance.article.common.impression.ImpressionGroup;

import org.json.JSONObject;

class DiscoveryRootGroup implements ImpressionGroup {

	final DiscoveryAdapter adapter;

	DiscoveryRootGroup(DiscoveryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override public int getGroupType() {
		return 1;
	}

	@Override public String getGroupKey() {
		return "discovery_root";
	}

	@Override public JSONObject getExtra() {
		return null;
	}
}
