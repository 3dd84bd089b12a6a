package com.ss.android.newmedia.activity;

/**
 * Base of screens that set their own content (see {@link com.ss.android.common.app.BaseActivity}) and may
 * be closed by the swipe-back layout, which runs the activity's own closing transition.
 */
public class BaseSwipeActivity extends com.ss.android.common.app.BaseActivity {

    /** How the screen animates in and out: 0 the default slide, other values as the screen sets them. */
    protected int mActivityAnimType;

    /** The activity's own transition, for views that close the screen themselves. */
    public void superOverridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(enterAnim, exitAnim);
    }
}
