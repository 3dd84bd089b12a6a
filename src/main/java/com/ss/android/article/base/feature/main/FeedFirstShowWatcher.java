/*
 * Waits for the first feed visibility event from the event bus and reports either that event or a
 * five-second timeout to a FeedShowCallback, whichever comes first. After either one, isResolved
 * returns true. start arms the delayed message and registers the subscriber; stop cancels both, so
 * the two calls belong together.
 */
package com.ss.android.article.base.feature.main;

import android.os.Handler;

import com.ss.android.article.base.feature.feedlist.FeedListAdapter.FeedVisibilityEvent;
import com.ss.android.messagebus.EventBus;
import com.ss.android.messagebus.Subscriber;

public class FeedFirstShowWatcher {

    public interface FeedShowCallback {
        void onFirstShow(boolean resolved);

        void onTimeout();
    }

    private Handler handler = new TimeoutHandler(this);
    FeedShowCallback callback;
    boolean firstShowReceived;
    boolean timedOut;
    boolean fromCache;

    public FeedFirstShowWatcher(FeedShowCallback callback) {
        this.callback = callback;
    }

    public void start() {
        handler.sendEmptyMessageDelayed(0, 5000L);// 5 seconds
        EventBus.register(this);
    }

    public void stop() {
        handler.removeMessages(0);
        EventBus.unregister(this);
    }

    public boolean isResolved() {
        return firstShowReceived || timedOut;
    }

    @Subscriber
    public void onFeedFirstShow(FeedVisibilityEvent event) {
        handler.removeMessages(0);
        // Once an event with visible true has been reported, later events are ignored. After an
        // event with visible false, a later event is still reported.
        if (fromCache && firstShowReceived) {
            return;
        }
        firstShowReceived = true;
        fromCache = event.visible;
        callback.onFirstShow(fromCache);
    }


}
