/*
 * Handles the five entries of the popup menu on another user's profile, using that profile's
 * UserInfo for uid, school id and relation status. Index 0 opens the user through
 * AppNavigator.openGroup. Index 1 shows the alias dialog, 2 deletes the friend, 3 reports and 4
 * toggles blocking. Entries 1 to 4 also log an analytics event.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import com.ss.android.article.base.utils.prefs.PrefsHelper;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.friends.CustomPopupMenu;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.article.lite.zhenzhen.util.ZhenzhenFriendApi;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.util.ToastUtils;
import com.bytedance.article.common.utils.JsonBuilder;

class ZZUserProfileMoreActionListener implements CustomPopupMenu.ItemClickCallback {
 final ZZUserProfileActivityFragment fragment;
    final UserInfo info;

    ZZUserProfileMoreActionListener(ZZUserProfileActivityFragment fragment, UserInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onItemClick(int i) {
        // Each branch returns after its action, so one click runs at most one action. Indexes
        // outside 0 to 4 match nothing and are ignored.
        if (i == 0) {
            AppNavigator.getInstance().openGroup(fragment.context,  info.user.uid);
            return;
        }
        //修改备注
        if (i == 1) {
            fragment.showAliasDialog();
            EventTracker.onEvent("change_remarks",
                    new JsonBuilder().put("enter_from", "other_homepage").build());

            return;
        }
        //删除好友
        if (i == 2) {
            // The delete request is sent with a null callback, so the toast and the delete_friend
            // event below follow immediately, without waiting for the server.
            ZhenzhenFriendApi.deleteFriendWithCallback( info.user.uid, null);
            ToastUtils.showToastText(fragment.context,"删除成功");
            EventTracker.onEvent("delete_friend",
                    new JsonBuilder().put("friend_uid", info.user.uid)
                            .put("school_id", info.school_id)
                            .put("enter_from","other_homepage")
                            .build());
            return;
        }
        // This branch makes no API call. It only toasts and logs rt_report with relation status,
        // uid, school id and report_object "friend".
        if (i == 3) {
            ToastUtils.showToastText(fragment.context, "举报成功");
            EventTracker.onEvent("rt_report",
                    new JsonBuilder().put("category_name", "profile")
                            .put("relation_status", info.relation_status)
                            .put("friend_uid", info.user.uid).put("school_id", info.school_id)
                            .put("report_object", "friend")
                            .build());
            return;
        }
        if (i == 4) {
            // The current block state comes from the "block_list" preferences, keyed by the uid as
            // text, and is false when the key is missing. For example, uid 42 reads key "42"; with
            // no entry the user counts as not blocked, so the block call is made.
            boolean isBlack = PrefsHelper.getInstance().getPrefs("block_list")
                    .getBoolean(String.valueOf(info.user.uid), false);
            if (!isBlack) {
                // Not blocked: sends the block request, toasts and logs rt_block with enter_from
                // "other_homepage".
                ZhenzhenFriendApi.blockFriend2(info.user.uid);
                ToastUtils.showToastText(fragment.context, "拉黑成功");
                EventTracker.onEvent("rt_block",
                        new JsonBuilder().put("category_name", "profile")
                                .put("relation_status", info.relation_status)
                                .put("friend_uid", info.user.uid).put("school_id", info.school_id)
                                .put("enter_from", "other_homepage")
                                .build());
            } else {
                // Already blocked: sends the unblock request and logs cancel_block, which carries
                // no enter_from field.
                ZhenzhenFriendApi.cancelBlockFriend2(info.user.uid);
                ToastUtils.showToastText(fragment.context, "解除拉黑成功");
                EventTracker.onEvent("cancel_block",
                        new JsonBuilder().put("category_name", "profile")
                                .put("relation_status", info.relation_status)
                                .put("friend_uid", info.user.uid).put("school_id", info.school_id)
                                .build());
            }
        }
    }
}
