/*
 * Row click handler from MyFriendAdapter that hands the row's user to the adapter's clickListener;
 * it does nothing when no listener has been set.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.User;

class MyFriendAdapterClickListener implements View.OnClickListener {
    final MyFriendAdapter adapter;
    final User user;

    MyFriendAdapterClickListener(MyFriendAdapter adapter, User user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onUserClick(user);
        }
    }
}
