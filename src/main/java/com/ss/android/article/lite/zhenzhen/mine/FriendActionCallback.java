/*
 * Handles the item picked in a profile popup menu: positions 0 to 4 open the group page, edit the
 * alias, delete, report, or toggle a block. Delete, report and block each show a toast and log an
 * event that carries the friend uid and school id. The block toggle reads the local block_list
 * preferences to choose its direction. Positions outside 0 to 4 do nothing.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import com.ss.android.article.base.utils.prefs.PrefsHelper;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.friends.CustomPopupMenu;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.article.lite.zhenzhen.util.ZhenzhenFriendApi;
import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.util.ToastUtils;

class FriendActionCallback implements CustomPopupMenu.ItemClickCallback {
    final UserProfileHeaderView view;
    final UserInfo info;

    FriendActionCallback(UserProfileHeaderView view, UserInfo info) {
        this.view = view;
        this.info = info;
    }

    @Override
    public void onItemClick(int pos) {
        // These position values are tied to the order of the popup's items; changing that order
        // without changing these branches runs the wrong action.
        if (pos == 0) {
            AppNavigator.getInstance().openGroup(view.context, info.user.uid);
        } else if (pos == 1) {
            view.showAliasDialog();
        } else if (pos == 2) {
            //delete
            ZhenzhenFriendApi.deleteFriendWithCallback(info.user.uid, null);
            // The toast and event fire right after the delete request is issued, without waiting
            // for any reply.
            ToastUtils.showToastText(view.context, "删除成功");
            EventTracker.onEvent("delete_friend", (
                new JsonBuilder()).put("friend_uid", Long.valueOf(info.user.uid))
                    .put("school_id", Long.valueOf(info.school_id))
                    .put("enter_from", "other_homepage").build());
        } else if (pos == 3) {
            //report
            ToastUtils.showToastText(view.context, "举报成功");
            EventTracker.onEvent("rt_report", (new JsonBuilder()).put("category_name", "profile").put("relation_status", Integer.valueOf(info.relation_status)).put("friend_uid", Long.valueOf(info.user.uid)).put("school_id", Long.valueOf(info.school_id)).put("report_object", "friend").build());
        } else if (pos == 4) {
            //block
            if (!PrefsHelper.getInstance().getPrefs("block_list").getBoolean(String.valueOf(info.user.uid), false)) {
                // The block_list preference, keyed by the uid as a string and defaulting to false,
                // sets the direction: an unlisted user is blocked and a listed one is unblocked.
                ZhenzhenFriendApi.blockFriend2(info.user.uid);
                ToastUtils.showToastText(view.context, "拉黑成功");
                EventTracker.onEvent("rt_block", (new JsonBuilder())
                    .put("category_name", "profile")
                    .put("relation_status", Integer.valueOf(info.relation_status))
                    .put("friend_uid", Long.valueOf(info.user.uid))
                    .put("school_id", Long.valueOf(info.school_id))
                    .put("enter_from", "other_homepage")
                    .build());
            } else {
                ZhenzhenFriendApi.cancelBlockFriend2(info.user.uid);
                ToastUtils.showToastText(view.context, "解除拉黑成功");
                EventTracker.onEvent("cancel_block", (new JsonBuilder()).put("category_name", "profile").put("relation_status", Integer.valueOf(info.relation_status)).put("friend_uid", Long.valueOf(info.user.uid)).put("school_id", Long.valueOf(info.school_id)).build());
            }
        }
    }
}
