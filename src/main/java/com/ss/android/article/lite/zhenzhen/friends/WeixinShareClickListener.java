/*
 * Shares the app through Weixin from the new-friend header. It logs share_app_to_friend with
 * enter_from new_friend and platform weixin, then calls ShareHelper with the header's context.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.article.lite.zhenzhen.util.ShareHelper;
import com.ss.android.common.event.EventTracker;

class WeixinShareClickListener implements android.view.View.OnClickListener {
    final FriendsRequestHeaderView header;

    WeixinShareClickListener(FriendsRequestHeaderView friendsRequestHeaderView) {
        this.header = friendsRequestHeaderView;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onEvent("share_app_to_friend", new JsonBuilder().put("enter_from", "new_friend").put("platform", "weixin").build());
        // Platform code 2 is also the item id that SchoolShareListener labels weixin.
        ShareHelper.shareAppToFriend(this.header.context, 2, "new_friend");
    }
}
