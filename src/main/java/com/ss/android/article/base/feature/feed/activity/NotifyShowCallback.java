/*
 * Shows a pending feed tip on the host's notify bar and then consumes it by setting the provider's
 * tipInfo back to null, so each tip is shown at most once.
 */
package com.ss.android.article.base.feature.feed.activity;

import com.bytedance.common.databinding.PropertyObserver;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.feed.data.FeedDataProvider;

class NotifyShowCallback implements PropertyObserver {
    final RecentArticleFragment host;

    NotifyShowCallback(RecentArticleFragment host){
        this.host = host;
    }

    @Override
    public void onChanged(Object observable, int errorCode) {
        // Nothing happens while there is no message.
        FeedDataProvider.TipInfo tip = host.mFeedDataProvider.tipInfo.get();
        // A tip that arrives while the view is invalid is left in place rather than cleared.
        if (host.isViewValid() && tip != null) {
            // A text message takes priority over a cell; it is shown only when the refresh
            // strategy setting is 0, but it is consumed either way.
            if (tip.message != null) {
                if (AppContext.getInstance()
                        .getFeedSettings()
                        .getRefreshStrategy() == 0) {
                    host.showNotify(tip.message, false);
                }
            } else if (tip.cell != null) {
                // A count of 0 or less is passed as -1.
                host.showNotify(tip.cell, true, tip.count > 0 ? tip.count : -1);
            }
            // reset notifyMsg
            host.mFeedDataProvider.tipInfo.set(null);
        }
    }
}
