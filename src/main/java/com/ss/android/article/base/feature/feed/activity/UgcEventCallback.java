/*
 * Event bus callback that logs a list event for a feed item on behalf of one fragment. It ignores
 * events sent by other pages; for its own, it points the UGC helper at the item and sends the
 * label as the event label.
 */
package com.ss.android.article.base.feature.feed.activity;

import com.bytedance.common.utility.Logger;
import com.ss.android.article.base.feature.feedlist.FeedPageCallback;
import com.ss.android.article.base.feature.model.FeedItem;
import com.ss.android.common.callback.EventCallback;
import com.ss.android.common.callback.EventDispatcher;

class UgcEventCallback implements EventCallback {
    final ArticleListFragment host;

    UgcEventCallback(ArticleListFragment host){
        this.host = host;
    }

    @Override
    public Object onCallback(Object... object) {
        // Arguments are sender, item and label, in that order; the label is read only when the
        // item is not null.
        FeedPageCallback sender = (FeedPageCallback) object[0];
        FeedItem ref = (FeedItem) object[1];


        if (sender == this.host) {
            EventDispatcher.getInstance();
            if (ref == null) {
                Logger.e("ref not valid!");
            } else {
                String refer = (String) object[2];
                this.host.ensureUgcEventHelper();
                this.host.mUgcEventHelper.setCellRef(ref);
                this.host.mUgcEventHelper.sendListEvent(refer);
            }
        }
        return null;
    }
}
