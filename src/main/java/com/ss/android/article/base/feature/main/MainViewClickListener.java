/*
 * Passes the clicked view, cast to Object, to the activity's onTabClicked, so one instance can
 * serve any number of views.
 */
package com.ss.android.article.base.feature.main;

import android.view.View;

class MainViewClickListener implements View.OnClickListener {

    final ArticleMainActivityBase activity;

    MainViewClickListener(ArticleMainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTabClicked((Object) v);
    }
}
