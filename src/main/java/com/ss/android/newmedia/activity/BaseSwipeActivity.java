package com.ss.android.newmedia.activity;

/**
 * Base of screens that a swipe to the right closes (where the layout has a swipe_overlay); see
 * {@link BaseActivity}.
 */
public class BaseSwipeActivity extends BaseActivity {

    /** Swipe screens set their own content (the zhenzhen screens show getLayout() in their onCreate). */
    @Override
    protected boolean setsOwnContent() {
        return true;
    }

    @Override
    protected boolean useSwipe() {
        return true;
    }

    /** The activity's own transition, for views that close the screen themselves. */
    public void superOverridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(enterAnim, exitAnim);
    }
}
