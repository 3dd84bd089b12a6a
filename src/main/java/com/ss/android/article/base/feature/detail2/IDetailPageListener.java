package com.ss.android.article.base.feature.detail2;

/**
 * A detail page told by its video player when the video ends or enters or leaves full screen.
 */
public interface IDetailPageListener extends DetailFragment {
    void setVideoCompleted(boolean completed);

    void onFullScreenChanged(boolean fullScreen);
}
