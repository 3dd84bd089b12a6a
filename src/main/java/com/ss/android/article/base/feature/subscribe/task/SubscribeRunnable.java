/*
 * Applies a subscribe or unsubscribe request for one entry id on a background ApiThread. It
 * updates the locally stored item if there is one, otherwise fetches the item from the server. It
 * then stores the item and posts it to the host's handler as message 5.
 */
package com.ss.android.article.base.feature.subscribe.task;

import com.ss.android.article.base.feature.app.db.FeedCountManager;
import com.ss.android.article.base.feature.subscribe.model.EntryItem;
import com.ss.android.common.ApiThread;
import com.ss.android.common.util.NetworkInfoUtils;

class SubscribeRunnable extends ApiThread {

    final SubscribeTaskHost manager;
    final long itemId;
    final boolean subscribed;

    SubscribeRunnable(SubscribeTaskHost manager, long id, boolean subscribed) {
        this.manager = manager;
        this.itemId = id;
        this.subscribed = subscribed;
    }

    @Override
    public void run() {
        try {
            // Any exception from the lookup, fetch or storage is caught and dropped, so the
            // handler gets no message.
            final FeedCountManager fcm = FeedCountManager.getInstance(manager.context);
            EntryItem item = fcm.getEntryItem(itemId);
            if (item != null) {
                item.setSubscribed(subscribed);
                // isSubscribed() here equals the requested flag, because setSubscribed just
                // stamped the current tag.
                fcm.updateEntryItem(item, item.isSubscribed());
                manager.handler.obtainMessage(5, item).sendToTarget();
                return;
            }
            // 本地没有该条目时，在有网络的情况下从服务端获取
            if (!NetworkInfoUtils.isNetworkAvailable(manager.context)) {
                return;
            }
            // A fetched item takes the requested subscription flag before it is stored.
            item = SubscribeFetcher.fetchEntryItem(itemId);
            if (item != null) {
                item.setSubscribed(subscribed);
                fcm.updateEntryItem(item, item.isSubscribed());
                manager.handler.obtainMessage(5, item).sendToTarget();
            }
        } catch (Exception e) {
        }
    }
}
