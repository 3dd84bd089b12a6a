/*
 * Pager listener for the main activity. Each scroll step asks the video controller, if there is
 * one, to resync its position. Each page selection is passed to the activity's onPageChanged.
 */
package com.ss.android.article.base.feature.main;

import com.ss.android.article.base.feature.video.IVideoController;
import com.ss.android.newmedia.transition.SimplePageChangeListener;

class MainPageChangeListener extends SimplePageChangeListener {

    final ArticleMainActivityBase activity;

    MainPageChangeListener(ArticleMainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        IVideoController videoController = activity.getVideoController();
        if (videoController != null) {
            videoController.syncPosition(false);
        }
    }

    @Override
    public void onPageSelected(int position) {
        activity.onPageChanged(position);
    }
}
