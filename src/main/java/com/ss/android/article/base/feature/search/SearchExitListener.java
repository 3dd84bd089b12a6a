/*
 * Finishes the search activity when the exit animation it listens to ends.
 * SearchResultFragment.animateExit also calls onAnimationEnd directly, with null, when it has no
 * container to animate, and this listener accepts that call.
 */
package com.ss.android.article.base.feature.search;

import android.view.animation.Animation;

/**
 * Closes the search screen once the fragment's exit animation has ended.
 */
class SearchExitListener implements Animation.AnimationListener {
    final SearchActivity activity;

    SearchExitListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
