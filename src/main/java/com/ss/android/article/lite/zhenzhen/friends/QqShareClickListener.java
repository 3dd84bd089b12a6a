/*
 * Shares the app through QQ from the new-friend header. It logs share_app_to_friend with
 * enter_from new_friend and platform qq, then calls ShareHelper with the header's context.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.article.lite.zhenzhen.util.ShareHelper;
import com.ss.android.common.event.EventTracker;

class QqShareClickListener implements android.view.View.OnClickListener {
    final FriendsRequestHeaderView header;

    QqShareClickListener(FriendsRequestHeaderView friendsRequestHeaderView) {
        this.header = friendsRequestHeaderView;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onEvent("share_app_to_friend", new JsonBuilder().put("enter_from", "new_friend").put("platform", "qq").build());
        // Platform code 3 is also the item id that SchoolShareListener labels qq.
        ShareHelper.shareAppToFriend(this.header.context, 3, "new_friend");
    }
}
