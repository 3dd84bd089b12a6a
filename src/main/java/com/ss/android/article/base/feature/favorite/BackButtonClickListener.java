/*
 * Handles the back button by logging a "back_button" tab event on the owning FavoriteActivity,
 * then calling its onBackBtnClick.
 */
package com.ss.android.article.base.feature.favorite;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {

    final FavoriteActivity activity;

    BackButtonClickListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logTabEvent("back_button");
        activity.onBackBtnClick();
    }
}
