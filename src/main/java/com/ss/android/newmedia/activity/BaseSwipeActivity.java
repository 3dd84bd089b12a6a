package com.ss.android.newmedia.activity;

/**
 * Base of screens that may be closed by a swipe; see {@link BaseActivity}.
 */
public class BaseSwipeActivity extends BaseActivity {

    /** Swipe screens set their own content. */
    @Override
    protected boolean usesFrameworkLayout() {
        return false;
    }
}
