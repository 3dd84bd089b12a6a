/*
 * Property observer that makes the host fragment update its sub entrance on each change, skipping
 * the update once the view is no longer valid.
 */
package com.ss.android.article.base.feature.feed.activity;

import com.bytedance.common.databinding.PropertyObserver;

class SubEntranceUpdateCallback implements PropertyObserver {
    final RecentArticleFragment host;

    SubEntranceUpdateCallback(RecentArticleFragment host){
        this.host = host;
    }

    @Override
    public void onChanged(Object observable, int errorCode) {
        if (host.isViewValid()) {
            host.updateSubEntrance();
        }
    }
}
