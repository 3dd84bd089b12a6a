/*
 * Handles items 0 to 2 of a profile popup menu: 0 opens the group page, 1 reports, and 2 toggles a
 * block; other positions are ignored. Report and block show a toast and log events with relation
 * status, uid and school id, matching FriendActionCallback's handling of those actions.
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

class StrangerActionCallback implements CustomPopupMenu.ItemClickCallback {

    final UserProfileHeaderView view;
    final UserInfo info;

    StrangerActionCallback(UserProfileHeaderView view, UserInfo info) {
        this.view = view;
        this.info = info;
    }

    @Override
    public void onItemClick(int pos) {
        // These positions are shifted from FriendActionCallback, where report is 3 and block is 4,
        // so each menu's item order must stay in step with its own handler.
        if (pos == 0) {
            AppNavigator.getInstance().openGroup(view.context, info.user.uid);
        } else if (pos == 1) {
            //report
            ToastUtils.showToastText(view.context, "举报成功");
            EventTracker.onEvent("rt_report", (new JsonBuilder()).put("category_name", "profile").put("relation_status", Integer.valueOf(info.relation_status)).put("friend_uid", Long.valueOf(info.user.uid)).put("school_id", Long.valueOf(info.school_id)).put("report_object", "friend").build());
        } else if (pos == 2) {
            //block
            if (!PrefsHelper.getInstance().getPrefs("block_list").getBoolean(String.valueOf(info.user.uid), false)) {
                // The direction comes from the local block_list preferences, keyed by the uid
                // string and defaulting to false: an unlisted user is blocked and a listed one is
                // unblocked.
                ZhenzhenFriendApi.blockFriend2(info.user.uid);
                ToastUtils.showToastText(view.context, "拉黑成功");
                EventTracker.onEvent("rt_block", (new JsonBuilder()).put("category_name", "profile").put("relation_status", Integer.valueOf(info.relation_status)).put("friend_uid", Long.valueOf(info.user.uid)).put("school_id", Long.valueOf(info.school_id)).put("enter_from", "other_homepage").build());
            } else {
                ZhenzhenFriendApi.cancelBlockFriend2(info.user.uid);
                ToastUtils.showToastText(view.context, "解除拉黑成功");
                EventTracker.onEvent("cancel_block", (new JsonBuilder()).put("category_name", "profile").put("relation_status", Integer.valueOf(info.relation_status)).put("friend_uid", Long.valueOf(info.user.uid)).put("school_id", Long.valueOf(info.school_id)).build());
            }
        }
    }
}
