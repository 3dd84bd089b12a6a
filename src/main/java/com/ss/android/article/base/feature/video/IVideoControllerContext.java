package com.ss.android.article.base.feature.video;

/**
 * A screen that holds a video player, which the lists on it share.
 */
public interface IVideoControllerContext {
    IVideoController getVideoController();

    /** Sets up the player's view on the screen when it does not have one yet. */
    void initVideoView();

    /** Whether the screen shows a feed stream, where the player follows the list. */
    boolean isStreamTab();
}
