/*
 * Connects a page's impression helper to the shared ImpressionManager. resume and pause switch all
 * of the helper's impressions on and off, and registerGroup pushes the helper's polled
 * impressions. The provider methods add or remove one VideoPlaybackProvider that reads from the
 * same helper.
 */
package com.ss.android.article.lite.zhenzhen.impression.adapter;

import com.ss.android.article.lite.zhenzhen.tracking.ZhenzhenImpressionHelper;
import com.ss.android.impression.manager.ImpressionManager;
import com.ss.android.impression.manager.ImpressionManager.ImpressionProvider;

public class VideoPlaybackController {

	ZhenzhenImpressionHelper helper;
	/**
	 * Created once per controller, so unregisterProvider removes the same instance that
	 * registerProvider added.
	 */
	private ImpressionProvider provider = new VideoPlaybackProvider(this);

	public VideoPlaybackController(ZhenzhenImpressionHelper helper) {
		this.helper = helper;
	}

	public void resume() {
		if (helper != null) {
			helper.enableAllImpressions();
		}
	}

	public void pause() {
		if (helper != null) {
			helper.disableAllImpressions();
		}
	}

	public void registerGroup() {
		if (helper != null) {
			ImpressionManager.getInstance().registerItems(helper.pollImpressions());
		}
	}

	public void unregisterProvider() {
		ImpressionManager.getInstance().unregisterProvider(provider);
	}

	public void registerProvider() {
		ImpressionManager.getInstance().registerProvider(provider);
	}
}
