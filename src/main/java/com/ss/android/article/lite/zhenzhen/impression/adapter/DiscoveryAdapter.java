/*
 * Feed adapter for the discovery page. It reuses ImpressionAdapter's delegate set but wraps each
 * delegate's context in DiscoveryContext. After every bind it registers the row with the
 * impression helper under one discovery root group. Each bind creates a fresh DiscoveryItem that
 * holds only the position, so the key is read from the list when the helper asks for it.
 */
package com.ss.android.article.lite.zhenzhen.impression.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.bytedance.article.common.impression.ImpressionGroup;
import com.bytedance.article.common.impression.ImpressionView;
import com.ss.android.article.lite.zhenzhen.tracking.ZhenzhenImpressionHelper;

import java.util.List;

public class DiscoveryAdapter extends ImpressionAdapter {

	private final ZhenzhenImpressionHelper helper;
	private ImpressionGroup group;

	public DiscoveryAdapter(Context context, ZhenzhenImpressionHelper helper) {
		super(context);
		this.group = new DiscoveryRootGroup(this);
		this.helper = helper;
	}

	@Override public Context createImpressionContext(Context context) {
		return new DiscoveryContext(context, this);
	}

	@Override public String getPageName() {
		return "discovery";
	}

	@Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		super.onBindViewHolder(viewHolder, position);
		trackItem(viewHolder, position);
	}

	@Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
		super.onBindViewHolder(holder, position, payloads);
		trackItem(holder, position);
	}

	private void trackItem(RecyclerView.ViewHolder holder, int position) {
		if (holder == null || holder.itemView == null) return;
		final DiscoveryItem discoveryItem = new DiscoveryItem(this, position);
		// The cast requires every bound row view to implement ImpressionView.
		helper.bindImpression(group, discoveryItem, (ImpressionView) holder.itemView);
	}



}
