package com.ss.android.article.lite.zhenzhen;

import android.view.View;

/**
 * Refresh starts another contacts upload.
 */
class FriendsRefreshClickListener implements View.OnClickListener {

    final FriendsListFragment fragment;

    FriendsRefreshClickListener(FriendsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.uploadContacts();
    }
}
