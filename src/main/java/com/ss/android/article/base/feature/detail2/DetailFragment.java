package com.ss.android.article.base.feature.detail2;

import com.ss.android.article.base.feature.model.Article;

/**
 * A video detail page as the auto-play of the next video drives it.
 */
public interface DetailFragment {
    /** The video to play when the current one ends, or null when there is none. */
    Article getNextVideo();

    /** sourceType 1: the next video comes from the album, 0: from the related videos. */
    void playNextVideo(Article article, int sourceType);

    void onNoNextVideo();
}
