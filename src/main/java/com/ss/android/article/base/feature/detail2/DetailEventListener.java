package com.ss.android.article.base.feature.detail2;

import com.ss.android.action.digg.model.DiggState;
import com.ss.android.article.base.feature.video.IVideoFullscreen;

/**
 * What a detail page's bars and fragments tell the detail screen: the clicks of the top and bottom
 * bars, a picture shown, the video's full screen and digg state, and the names of its events.
 */
public interface DetailEventListener {
    void onCommentClicked();

    void onTopBarFavorClicked();

    void onTopBarUnfavorClicked();

    void onTopBarCommentClicked();

    void onBottomShareClick();

    void onBottomLikeClicked();

    void onPictureDetailShown();

    void setVideoFullscreen(IVideoFullscreen videoFullscreen);

    void setDiggState(DiggState diggState);

    String getFavorEventName();

    String getPageName();

    /** The category the page's events are logged under: the page's own name unless told otherwise. */
    default String getEventCategory() {
        return getPageName();
    }
}
