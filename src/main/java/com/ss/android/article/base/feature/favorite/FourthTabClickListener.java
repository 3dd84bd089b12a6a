/*
 * Switches the pager to page 3 after raising the activity's suppressTabEvent flag; unlike the
 * other tab listeners, it logs no event.
 */
package com.ss.android.article.base.feature.favorite;

import android.view.View;

class FourthTabClickListener implements View.OnClickListener {

    final FavoriteActivity activity;

    FourthTabClickListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.suppressTabEvent = true;
        activity.viewPager.setCurrentItem(3);
    }
}
