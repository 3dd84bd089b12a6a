/*
 * Main feed adapter. It builds on ImpressionAdapter with FeedContext wrappers and records an
 * impression for each bound row under one feed root group. Whenever the data is reported changed,
 * it also releases media on the hosting activity's video controller, unless playback is full
 * screen.
 */
package com.ss.android.article.lite.zhenzhen.impression.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.bytedance.article.common.impression.ImpressionGroup;
import com.bytedance.article.common.impression.ImpressionView;
import com.ss.android.article.base.feature.video.IVideoController;
import com.ss.android.article.base.feature.video.IVideoControllerContext;
import com.ss.android.article.base.utils.ActivityUtils;
import com.ss.android.article.lite.zhenzhen.tracking.ZhenzhenImpressionHelper;

import java.util.List;

public class DongtaiListAdapter extends ImpressionAdapter {

	/**
	 * Assigned after super(context) has already built the delegates, so it serves only later calls
	 * such as onDataChanged.
	 */
	private Context context;
	private final ZhenzhenImpressionHelper helper;
	private ImpressionGroup group;

	public DongtaiListAdapter(Context context, ZhenzhenImpressionHelper helper) {
		super(context);
		this.group = new FeedRootGroup(this);
		this.context = context;
		this.helper = helper;
	}

	@Override public Context createImpressionContext(Context context) {
		return new FeedContext(context, this);
	}

	@Override public String getPageName() {
		return "feed";
	}

	@Override public void onDataChanged() {
		super.onDataChanged();
		// Resolves the activity behind the context; an activity that is not an
		// IVideoControllerContext, or that has no controller, is left alone.
		Activity activity = ActivityUtils.getActivity(context);
		if (activity instanceof IVideoControllerContext) {
			IVideoController videoController = ((IVideoControllerContext) activity).getVideoController();
			if (videoController != null && !videoController.isFullScreen()) {
				videoController.releaseMedia();
			}
		}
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
		final FeedItem followItem = new FeedItem(this, position);
		// Rows whose view is not an ImpressionView get no impression record.
		if (holder.itemView instanceof ImpressionView) {
			helper.bindImpression(group, followItem, (ImpressionView) holder.itemView);
		}
	}

}
