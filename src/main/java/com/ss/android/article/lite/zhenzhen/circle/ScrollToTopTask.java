/*
 * Runnable that jumps the fragment's list to position 0 without animation. It does nothing if the
 * list view field is null.
 */
package com.ss.android.article.lite.zhenzhen.circle;

class ScrollToTopTask implements Runnable {

    final CircleFragment fragment;

    ScrollToTopTask(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mRecycleView != null) {
            fragment.mRecycleView.scrollToPosition(0);
        }
    }
}
