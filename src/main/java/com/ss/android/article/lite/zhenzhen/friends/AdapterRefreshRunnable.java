/*
 * Runs after a removal's animation delay to rebind every row, then clears the adapter's removing
 * flag so later removals are accepted.
 */
package com.ss.android.article.lite.zhenzhen.friends;

class AdapterRefreshRunnable implements Runnable {
    final RecommendFriendsAdapter adapter;

    AdapterRefreshRunnable(RecommendFriendsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.notifyDataSetChanged();
        this.adapter.removing = false;
    }
}
