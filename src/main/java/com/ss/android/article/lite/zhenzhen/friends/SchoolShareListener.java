/*
 * Called when a channel is picked in the share dialog of the schoolmate screen. It maps the item's
 * id to a platform name, logs share_app_to_friend with enter_from discover_schoolmate and that
 * platform, and shows the item's text as a short toast.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;
import android.widget.Toast;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.article.share.dialog.ShareDialog;
import com.ss.android.article.share.listener.ShareChannelListener;
import com.ss.android.article.share.entity.ShareItem;
import com.ss.android.common.event.EventTracker;

class SchoolShareListener implements ShareChannelListener {
    final FriendsListSchoolFragment fragment;

    SchoolShareListener(FriendsListSchoolFragment friendsListSchoolFragment) {
        this.fragment = friendsListSchoolFragment;
    }

    @Override
    public boolean onChannelSelected(ShareItem item, View v, ShareDialog dialog) {
        String platform = new String();
        // Ids 1 to 5 and 17 map to named platforms; any other id keeps the initial value and is
        // logged with it.
        switch (item.itemId) {
            case 1:
                platform = "weixin_moments";
                break;
            case 2:
                platform = "weixin";
                break;
            case 3:
                platform = "qq";
                break;
            case 4:
                platform = "qzone";
                break;
            case 5:
                platform = "weibo";
                break;
            case 17:
                platform = "copy_link";
                break;
        }
        EventTracker.onEvent("share_app_to_friend", new JsonBuilder().put("enter_from", "discover_schoolmate").put("platform", platform).build());
        // The toast text comes from the chosen share item, not from the platform name.
        Toast.makeText(this.fragment.getContext(), item.text, Toast.LENGTH_SHORT).show();
        return false;
    }
}
