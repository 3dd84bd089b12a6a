package com.ss.android.article.base.feature.feedlist;

import android.view.View;

import com.ss.android.article.base.feature.model.FeedItem;

/**
 * The page a feed list sits in: the list is active only while its page is the one shown, and the
 * page handles what is done on its rows (clicks, dislikes, panels).
 */
public interface FeedPageCallback {
    boolean isPrimaryPage();

    String getCategoryName();

    void onPanelDislike(long panelId, boolean showDislikeTip);

    void onPanelRefresh(long panelId);

    int contextType();

    void setSendActionState(int action, FeedItem cellRef, boolean send);

    boolean hasSendAction(int action, FeedItem cellRef);

    void handleItemClick(int position, View view, Object... args);

    void handleCommentClick(int position, View view);

    void handleMoreActionClick(int position, View view, Object... args);

    void handlePopIconClick(int position, View view, int type);

    /** A favourites list removes the row; other pages ignore it. */
    default void onDeleteFavorClick(FeedItem item) {
    }
}
