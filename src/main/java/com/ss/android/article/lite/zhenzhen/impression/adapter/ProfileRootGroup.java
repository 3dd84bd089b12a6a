/*
 * The single impression group for all profile rows, of type 1 with key profile and no extra data.
 */
package com.ss.android.article.lite.zhenzhen.impression.adapter;

import com.bytedance.article.common.impression.ImpressionGroup;

import org.json.JSONObject;

class ProfileRootGroup implements ImpressionGroup {

	final ProfileAdapter adapter;

	ProfileRootGroup(ProfileAdapter adapter) {
		this.adapter = adapter;
	}

	@Override public int getGroupType() {
		return 1;
	}

	@Override public String getGroupKey() {
		return "profile";
	}

	@Override public JSONObject getExtra() {
		return null;
	}
}
