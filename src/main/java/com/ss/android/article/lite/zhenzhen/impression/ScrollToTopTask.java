/*
 * Runnable that jumps the fragment's list to its first position, doing nothing if the list view is
 * null.
 */
package com.ss.android.article.lite.zhenzhen.impression;

class ScrollToTopTask implements Runnable {
    final ImpressionFragment fragment;

    ScrollToTopTask(ImpressionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if(fragment.mRecycleView != null){
            fragment.mRecycleView.scrollToPosition(0);
        }
    }
}
