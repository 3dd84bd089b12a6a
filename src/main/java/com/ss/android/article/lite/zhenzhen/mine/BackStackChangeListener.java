package com.ss.android.article.lite.zhenzhen.mine;

import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * Shows the text fragment only while no other fragment is on the back stack.
 */
class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {
    final ContributeImpressionActivity activity;

    BackStackChangeListener(final ContributeImpressionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        // An empty stack disables submit and makes the text view VISIBLE. Any entry on the
        // stack hides it as GONE.
        if (this.activity.fragmentManager.getBackStackEntryCount() == 0) {
            this.activity.setSubmitEnabled(false);
            // The fragment or its view may not exist yet, so both are checked.
            if (this.activity.textFragment != null && this.activity.textFragment.getView() != null) {
                this.activity.textFragment.getView().setVisibility(View.VISIBLE);
            }
        } else if (this.activity.textFragment != null && this.activity.textFragment.getView() != null) {
            this.activity.textFragment.getView().setVisibility(View.GONE);
        }
    }
}
