/*
 * Opens the anonymous chat for a tapped impression-history row, identified by the row's talk_id
 * and a target user id.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;
import android.widget.AdapterView;

import com.ss.android.account.AccountManager2;
import com.ss.android.article.lite.zhenzhen.data.ImpressionHistory;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

class ImpressionHistoryItemClickListener implements AdapterView.OnItemClickListener {

    final ImpressionHistoryActivity activity;

    ImpressionHistoryItemClickListener(ImpressionHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImpressionHistory item = (ImpressionHistory) parent.getAdapter().getItem(position);
        long toUserId = item.to_user.id;
        // When the row's to_user is the signed-in user, the activity's userId is used instead;
        // e.g. to_user 42 with signed-in user 42 and page userId 7 opens the chat with 7.
        if (toUserId == AccountManager2.getInstance().getUserId()) { //对方是自己时，改用页面的user_id
            toUserId = activity.userId;
        }
        AppNavigator.getInstance().openAnonyChat(activity, item.talk_id, toUserId);
    }
}
