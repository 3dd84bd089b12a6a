/*
 * A Handler bound to the main looper, so messages posted from any thread are handled on the main
 * thread. It keeps its listener through a weak reference and turns message codes into listener
 * calls. Start becomes onQueryStart, while success and error both become onQueryResult with a
 * success flag.
 */
package com.ss.android.article.base.feature.feed.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Brings a {@link FeedQuery}'s start and result to its listener on the main thread; a listener that is
 * gone hears nothing.
 */
public class ArticleQueryHandler extends Handler {
    static final int MSG_START = 1;
    static final int MSG_OK = 10;
    static final int MSG_ERROR = 11;

    /**
     * Weak so that a pending query does not keep a closed list alive; once the listener is
     * collected, messages are dropped.
     */
    private final WeakReference<ArticleQueryListener> listenerRef;

    public ArticleQueryHandler(ArticleQueryListener listener) {
        super(Looper.getMainLooper());
        this.listenerRef = new WeakReference<ArticleQueryListener>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        ArticleQueryListener listener = listenerRef.get();
        // Messages whose obj is not an ArticleQueryObj are ignored, as are codes other than start,
        // ok and error.
        if (listener == null || !(msg.obj instanceof ArticleQueryObj)) {
            return;
        }
        ArticleQueryObj query = (ArticleQueryObj) msg.obj;
        if (msg.what == MSG_START) {
            listener.onQueryStart(query);
        } else if (msg.what == MSG_OK || msg.what == MSG_ERROR) {
            listener.onQueryResult(msg.what == MSG_OK, query);
        }
    }
}
