/*
 * Supplies impression models to ImpressionManager from its controller's helper, which is read on
 * each call.
 */
package com.ss.android.article.lite.zhenzhen.impression.adapter;

import com.ss.android.impression.manager.ImpressionManager.ImpressionProvider;
import com.ss.android.model.ImpressionModel;

import java.util.List;

class VideoPlaybackProvider implements ImpressionProvider {

	final VideoPlaybackController controller;

	VideoPlaybackProvider(VideoPlaybackController controller) {
		this.controller = controller;
	}

	@Override public List<ImpressionModel> getModels(long groupId, boolean isHeader) {
		// Header requests take pollImpressions and others take peekImpressions; with no helper the
		// result is null.
		return controller.helper != null ?
				isHeader ? controller.helper.pollImpressions() : controller.helper.peekImpressions() : null;
	}
}
