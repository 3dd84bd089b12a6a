package com.ss.android.article.base.feature.update.activity;

import android.view.View;

/**
 * On click, asks the DetailController to refresh.
 */
class RefreshClickListener implements View.OnClickListener {

    final DetailController owner;

    RefreshClickListener(DetailController owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        owner.refresh();
    }

}
