/*
 * Event parameters for a post shown on the discovery page; it differs from DongtaiEventParams only
 * by reporting the event name discovery.
 */
package com.ss.android.article.lite.zhenzhen.impression.adapter;

import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.impression.DongtaiEventParams;

class DiscoveryEventParams extends DongtaiEventParams {

	public DiscoveryEventParams(DongtaiBean feed) {
		super(feed);
	}

	@Override public String getEventName() {
		return "discovery";
	}
}
