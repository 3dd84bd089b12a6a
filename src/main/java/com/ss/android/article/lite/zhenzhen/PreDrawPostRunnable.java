package com.ss.android.article.lite.zhenzhen;

/**
 * Runs the activity's initAfterLayout after the first frame.
 */
class PreDrawPostRunnable implements Runnable {

    final PreDrawListener listener;

    PreDrawPostRunnable(PreDrawListener listener) {
        this.listener = listener;
    }

    @Override public void run() {
        listener.activity.initAfterLayout();
    }
}
