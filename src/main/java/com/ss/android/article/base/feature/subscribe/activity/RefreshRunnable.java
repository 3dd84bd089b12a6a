/*
 * Shows the pull-to-refresh spinner on the host's list, doing nothing if the fragment is detached
 * or has no list view.
 */
package com.ss.android.article.base.feature.subscribe.activity;

class RefreshRunnable implements Runnable {
    final SubscribeFragment host;

    RefreshRunnable(SubscribeFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (this.host.getActivity() != null && this.host.refreshListView != null) {
            this.host.refreshListView.setRefreshing(true);
        }
    }
}
