package com.ss.android.article.base.feature.search;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * The search screen's fragment: the search box with its suggestions; it slides out when the search
 * closes.
 */
public class SearchResultFragment extends BaseSearchFragment {

    /** Slides the page out to the right, then tells the listener. */
    public void animateExit(Animation.AnimationListener listener) {
        if (rootContainer == null) {
            listener.onAnimationEnd(null);
            return;
        }
        Animation exit = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        exit.setDuration(200L);
        exit.setFillAfter(true);
        exit.setAnimationListener(listener);
        rootContainer.startAnimation(exit);
    }

    /** Back first closes an open suggestion list; true when it did. */
    public boolean handleBack() {
        if (searchInput != null && searchInput.isPopupShowing()) {
            dismissDropDown();
            return true;
        }
        return false;
    }
}
