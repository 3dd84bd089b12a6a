package com.ss.android.article.base.feature.update.activity;

import android.view.View;

/**
 * On click, reloads the activity with its own groupInfo.
 */
class DetailClickListener implements View.OnClickListener {

    final UpdateDetailActivity activity;

    DetailClickListener(UpdateDetailActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        this.activity.reload(activity.groupInfo);
    }
}
