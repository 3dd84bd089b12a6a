package com.ss.android.newmedia;

/**
 * Posted to the UI thread when a cache size calculation ends: tells the cache size listeners.
 */
class CacheSizeNotifier implements Runnable {
    final BaseAppData appData;

    CacheSizeNotifier(BaseAppData appData) {
        this.appData = appData;
    }

    @Override
    public void run() {
        appData.notifyCacheSizeListeners();
    }
}
