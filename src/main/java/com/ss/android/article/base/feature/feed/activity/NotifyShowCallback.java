package com.ss.android.article.base.feature.feed.activity;

import com.bytedance.common.databinding.PropertyObserver;
import com.ss.android.article.base.app.AppContext;

/**
 * Shows the provider's pending notify message once, then clears it.
 */
class NotifyShowCallback implements PropertyObserver {
    final RecentArticleFragment host;

    NotifyShowCallback(RecentArticleFragment host){
        this.host = host;
    }

    @Override
    public void onChanged(Object observable, int errorCode) {
        // Nothing happens while there is no message or notifications are suppressed.
        if (host.isViewValid() && host.mFeedDataProvider.notifyMessage.get() != null && !host.mFeedDataProvider.isNotifySuppressed()) {
            if (host.mFeedDataProvider.notifyMessage.get().message != null) {
                int resource = host.mFeedDataProvider.notifyMessage.get().resource;
                // A plain message is shown only under refresh strategy 0; otherwise it is dropped.
                if (AppContext.getInstance()
                        .getFeedSettings()
                        .getRefreshStrategy() == 0) {
                    // A resource of 0 or less is passed as -1.
                    host.showNotify(host.mFeedDataProvider.notifyMessage.get().message, false,
                            resource > 0 ? resource : -1);
                }
            } else if (host.mFeedDataProvider.notifyMessage.get().richMessage != null) {
                host.showNotify(host.mFeedDataProvider.notifyMessage.get().richMessage);
            } else {
                host.showNotify(host.mFeedDataProvider.notifyMessage.get().message, host.mFeedDataProvider.notifyMessage.get().hideDelay);
            }
            // reset notifyMsg
            host.mFeedDataProvider.notifyMessage.set(null);
        }
    }
}
