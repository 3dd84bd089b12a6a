package com.ss.android.article.base.feature.feed;

import android.view.View;

/**
 * A dislike pop-up that can be placed above or below the row it was opened from.
 */
public interface DislikePopupPresenter {
    void setListener(View.OnClickListener listener);

    int getContentHeight();

    boolean isExpanded();

    int getExpandedHeight();

    void setShowBelow(boolean showBelow);

    void updateLayout();

    void showAt(int x, int y);
}
