/*
 * Window focus callback that repositions a dislike dialog or a feed action dialog once it gains
 * focus, anchoring it to the icon the user clicked.
 */
package com.ss.android.article.base.feature.feed.activity;

import com.ss.android.article.base.feature.feed.listener.WindowFocusListener;

class DislikeResultListener implements WindowFocusListener {
    final ArticleListFragment host;

    DislikeResultListener(ArticleListFragment host){ this.host = host; }

    @Override
    public void onWindowFocused(Object object) {
        if (host.dislikeDialogManager != null && object instanceof DislikeDialog) {
            host.dislikeDialogManager.adjustPosition(host.getActivity(), (DislikeDialog)object, host.mClickedPopIcon);
            // The icon is cleared after use, so a later focus event does not anchor to an old
            // icon.
            host.mClickedPopIcon = null;
        }
        // A dialog whose manager is null is left where it opened.
        if (host.mFeedActionDialogManager != null && object instanceof FeedActionDialog) {
            host.mFeedActionDialogManager.adjustPosition(host.getActivity(), (FeedActionDialog)object, host.mClickedPopIcon);
            host.mClickedPopIcon = null;
        }
    }
}
