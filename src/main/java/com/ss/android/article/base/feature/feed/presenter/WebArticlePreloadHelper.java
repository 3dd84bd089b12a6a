package com.ss.android.article.base.feature.feed.presenter;

import android.content.Context;

import com.ss.android.common.app.LifecycleListener;
import com.ss.android.common.util.NetworkStateMonitor;

/**
 * Loads the web pages of the feed's articles ahead of time, on Wi-Fi and while the main screen is
 * in front. It follows the screen's lifecycle; no page of this version hands it pages to load.
 */
public class WebArticlePreloadHelper implements LifecycleListener {
    private final NetworkStateMonitor networkMonitor;
    private boolean active;

    public WebArticlePreloadHelper(Context context, NetworkStateMonitor networkMonitor) {
        this.networkMonitor = networkMonitor;
    }

    @Override
    public void onResume() {
        active = true;
    }

    @Override
    public void onPause() {
        active = false;
    }

    @Override
    public void onStop() {
        active = false;
    }

    @Override
    public void onDestroy() {
        active = false;
    }
}
