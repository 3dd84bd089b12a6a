package com.ss.android.article.base.feature.command;

import android.content.Context;

import com.bytedance.common.utility.collection.WeakContainer;

/**
 * Passes the server's commands about feed panels (dislike a panel, refresh a panel) to the feed
 * lists registered with it.
 */
public class CmdHandler {

    /** A feed list that acts on panel commands. */
    public interface FeedItemCallback {
        void onPanelDislike(long panelId, boolean showDislikeTip);

        void onPanelRefresh(long panelId);
    }

    private static CmdHandler instance;
    private final WeakContainer<FeedItemCallback> callbacks = new WeakContainer<>();

    private CmdHandler() {
    }

    public static synchronized CmdHandler getInstance(Context context) {
        if (instance == null) {
            instance = new CmdHandler();
        }
        return instance;
    }

    public void register(FeedItemCallback callback) {
        callbacks.add(callback);
    }

    public void unregister(FeedItemCallback callback) {
        callbacks.remove(callback);
    }

    public void dislikePanel(long panelId, boolean showDislikeTip) {
        for (FeedItemCallback callback : callbacks) {
            callback.onPanelDislike(panelId, showDislikeTip);
        }
    }

    public void refreshPanel(long panelId) {
        for (FeedItemCallback callback : callbacks) {
            callback.onPanelRefresh(panelId);
        }
    }
}
