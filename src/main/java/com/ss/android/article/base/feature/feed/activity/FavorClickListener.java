/*
 * Click handler that dismisses the dislike popup, when the weak reference still holds one, and
 * then tells the host fragment to handle a favorite action.
 */
package com.ss.android.article.base.feature.feed.activity;

import android.view.View;
import android.widget.PopupWindow;

class FavorClickListener implements View.OnClickListener {
    final ArticleListFragment host;

    FavorClickListener(ArticleListFragment host){ this.host = host; }

    @Override
    public void onClick(View v) {
        PopupWindow popupWindow = null;
        if (host.mDislikePopRef != null) {
            popupWindow = host.mDislikePopRef.get();
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        host.onFavorClick();
    }
}
