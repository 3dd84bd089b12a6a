/*
 * On click, fades the refresh icon fully in over 200 ms. If the adapter's primary page is a
 * RefreshablePage, it calls handleRefreshClick on it with fromType 2.
 */
package com.ss.android.article.base.feature.main;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final ArticleMainActivityBase activity;

    RefreshClickListener(ArticleMainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshIcon.animate().setDuration(200).alpha(1.0f);
        RefreshablePage primaryFragment = activity.pagerAdapter.getPrimaryFragment();
        if (primaryFragment != null) {
            primaryFragment.handleRefreshClick(2);
        }
    }
}
