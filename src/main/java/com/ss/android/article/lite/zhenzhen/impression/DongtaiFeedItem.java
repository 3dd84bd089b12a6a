package com.ss.android.article.lite.zhenzhen.impression;

import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;

/**
 * Event parameters for a dongtai shown in the feed.
 */

public class DongtaiFeedItem extends DongtaiEventParams {
    /**
     * All parameters except the event name come from DongtaiEventParams for the given bean.
     */
    public DongtaiFeedItem(DongtaiBean relative) {
        super(relative);
    }

    @Override
    public String getEventName() {
        return "feed";
    }
}
