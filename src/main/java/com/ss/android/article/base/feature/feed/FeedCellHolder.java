package com.ss.android.article.base.feature.feed;

import android.view.View;

import com.ss.android.article.base.feature.model.FeedItem;

/**
 * The holder a feed cell of the newer kinds carries as its tag: its item, the view that plays its
 * video, and whether it is scrolled out of sight.
 */
public interface FeedCellHolder {
    FeedItem getItem();

    View getVideoView();

    void setOutOfScreen(boolean outOfScreen);
}
