package com.ss.android.article.base.feature.feed;

import android.view.View;

import com.ss.android.article.base.feature.model.FeedItem;

/**
 * The holder a feed row's view carries as its tag: the cell it shows and where, rebinding, the
 * screen's lifecycle, and, for a video cell, its video view and whether it is scrolled out of sight.
 */
public interface FeedViewHolder {
    FeedItem getItem();

    int getPosition();

    void bindItem(FeedItem item, int position);

    void onResume();

    void onPause();

    void onDestroy();

    View getVideoView();

    void setOutOfScreen(boolean outOfScreen);
}
