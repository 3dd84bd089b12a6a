/*
 * Item click handler for the new friends list: it reads the tapped CursorBean from the list's
 * adapter and opens the requesting user's page with that user's name.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;
import android.widget.AdapterView;

import com.ss.android.article.lite.zhenzhen.data.CursorBean;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

class NewFriendsItemClickListener implements AdapterView.OnItemClickListener {
    final NewFriendsActivity activity;

    NewFriendsItemClickListener(NewFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CursorBean item = (CursorBean) parent.getAdapter().getItem(position);
        // Rows with no item, or with no requesting user, do nothing.
        if (item != null && item.request_user != null) {
            AppNavigator.getInstance().openGroupWithName(activity, item.request_user.uid, item.request_user.name);
        }
    }
}
