package com.ss.android.article.base.feature.video;

/**
 * A screen that holds a video player, which the lists on it share.
 */
public interface IVideoControllerContext {
    IVideoController getVideoController();
}
