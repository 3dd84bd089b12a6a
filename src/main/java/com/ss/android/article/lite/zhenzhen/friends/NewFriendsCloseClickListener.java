/*
 * Close click handler that finishes NewFriendsActivity when the bound view is tapped.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

class NewFriendsCloseClickListener implements View.OnClickListener {
    final NewFriendsActivity activity;

    NewFriendsCloseClickListener(NewFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
