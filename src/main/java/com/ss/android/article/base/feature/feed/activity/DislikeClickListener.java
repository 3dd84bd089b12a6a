/*
 * Forwards a dislike button click to the host fragment's onDislikeClick with true, the same call
 * the popup and action callbacks make.
 */
package com.ss.android.article.base.feature.feed.activity;

import com.ss.android.article.base.feature.feed.listener.DislikeBtnClickListener;

class DislikeClickListener implements DislikeBtnClickListener{
    final ArticleListFragment host;

    DislikeClickListener(ArticleListFragment host){ this.host = host; }

    @Override
    public void onDislikeBtnClick() {
        host.onDislikeClick(true);
    }
}
