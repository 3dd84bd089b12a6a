/*
 * Item click listener for FriendRequestActivity's list; onItemClick has an empty body, so
 * selecting a request row runs no code here.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;
import android.widget.AdapterView;

class FriendRequestItemClickListener implements AdapterView.OnItemClickListener {
    final FriendRequestActivity activity;

    FriendRequestItemClickListener(FriendRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
