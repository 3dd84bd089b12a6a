/*
 * Runs a Runnable once, on whichever comes first: the first FeedVisibilityEvent from EventBus, or
 * a message sent ten seconds after start(). Neither trigger exists until start is called. runTask
 * unregisters from EventBus and sets executed, so a later trigger does nothing.
 */
package com.ss.android.article.lite;

import android.os.Handler;

import com.ss.android.article.base.feature.feedlist.FeedListAdapter;
import com.ss.android.messagebus.EventBus;
import com.ss.android.messagebus.Subscriber;

public class DelayedLaunchTask {

    private boolean executed;
    private Runnable task;
    private Handler handler;

    public DelayedLaunchTask(Runnable task) {
        this.task = task;
        handler = new DelayHandler(this);
    }

    public void start() {
        EventBus.register(this);
        handler.sendEmptyMessageDelayed(0, 10000);
    }

    /* package */ void runTask() {
        if (!executed) {
            EventBus.unregister(this);
            task.run();
            executed = true;
        }
    }

    @Subscriber
    public void onFeedFirstShow(FeedListAdapter.FeedVisibilityEvent event) {
        // Removing the pending timer message keeps the timeout from calling runTask again after
        // the event.
        handler.removeMessages(0);
        runTask();
    }

}
