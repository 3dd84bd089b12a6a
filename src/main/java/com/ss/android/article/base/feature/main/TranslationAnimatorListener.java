/*
 * Slides the top chrome from the animator's value, which must be a Float. The value becomes the
 * top bar's alpha. It also sets the vertical offset of the tab bar and content, and of the media
 * container when the last tab is "tab_stream" in the new layout.
 */
package com.ss.android.article.base.feature.main;

import android.animation.ValueAnimator;

class TranslationAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final ArticleMainActivityBase activity;
    final int maxOffset;

    TranslationAnimatorListener(ArticleMainActivityBase activity, int maxOffset) {
        this.activity = activity;
        this.maxOffset = maxOffset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float offset = (Float) animation.getAnimatedValue();
        activity.topBar.setAlpha(offset);
        // Offset is maxOffset times (value - 1). With maxOffset 120, a value of 1 gives 0, 0.5
        // gives -60 and 0 gives -120, so values from 0 to 1 move the views from fully raised back
        // into place.
        final int translationY = (int) (maxOffset * (offset - 1.0f));
        activity.tabBar.setTranslationY(translationY);
        activity.contentView.setTranslationY(translationY);
        if ("tab_stream".equals(activity.getLastTabTag())
                && activity.isNewLayout()
                && activity.mediaContainer != null) {
            activity.mediaContainer.setTranslationY(translationY);
        }
    }
}
