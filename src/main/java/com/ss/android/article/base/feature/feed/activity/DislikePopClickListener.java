/*
 * Click handler that first dismisses the dislike pop window held through the host's weak
 * reference, if it is still alive. It then confirms the dislike only when a pending item is set.
 */
package com.ss.android.article.base.feature.feed.activity;

import android.view.View;

class DislikePopClickListener implements View.OnClickListener {
    final ArticleListFragment host;

    DislikePopClickListener(ArticleListFragment host){
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        DislikePopWindow dislikePopWindow = null;
        if(host.mDislikePopWindowRef != null) {
            dislikePopWindow = host.mDislikePopWindowRef.get();
        }
        if(dislikePopWindow != null) {
            dislikePopWindow.dismissPopup();
        }

        if(host.mPendingItem != null) {
            host.onDislikeClick(true);
        }
    }
}
