/*
 * Holds the video play icon's resource id, so every feed cell draws the same icon.
 */
package com.ss.android.article.base.feature.app.constant;

import com.ss.android.resource.R;

/**
 * Drawables the feed's cells share.
 */
public final class FeedDrawables {
    public static final int videoPlay = R.drawable.feed_video_play;

    private FeedDrawables() {
    }
}
