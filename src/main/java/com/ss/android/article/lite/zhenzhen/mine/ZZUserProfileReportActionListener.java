/*
 * Handles the three entries of the report popup menu on a profile, built from that profile's
 * UserInfo. Index 0 opens the user through AppNavigator.openGroup. Index 1 shows a toast and logs
 * a report event. Index 2 toggles blocking based on a locally stored flag. The report and block
 * branches match the more-actions menu's indexes 3 and 4.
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

class ZZUserProfileReportActionListener implements CustomPopupMenu.ItemClickCallback {
 final ZZUserProfileActivityFragment fragment;
    final UserInfo info;

    ZZUserProfileReportActionListener(ZZUserProfileActivityFragment fragment, UserInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onItemClick(int i) {
        // Each branch returns after its action, so one click runs at most one action. Indexes
        // outside 0 to 2 are ignored.
        if (i == 0) {
            AppNavigator.getInstance().openGroup(fragment.context,  info.user.uid);
            return;
        }
        // Reporting makes no API call here. It only toasts and logs rt_report with relation
        // status, uid, school id and report_object "friend".
        if (i == 1) {
            ToastUtils.showToastText(fragment.context, "举报成功");
            EventTracker.onEvent("rt_report",
                    new JsonBuilder().put("category_name", "profile")
                            .put("relation_status", info.relation_status)
                            .put("friend_uid", info.user.uid).put("school_id", info.school_id)
                            .put("report_object", "friend")
                            .build());
            return;
        }
        if (i == 2) {
            // Reads the "block_list" preference keyed by the uid as text, defaulting to false. A
            // stored true sends cancelBlockFriend2 and logs cancel_block. Otherwise blockFriend2
            // runs and rt_block is logged with enter_from "other_homepage".
            boolean isBlack = PrefsHelper.getInstance().getPrefs("block_list")
                    .getBoolean(String.valueOf(info.user.uid), false);
            if (!isBlack) {
                ZhenzhenFriendApi.blockFriend2(info.user.uid);
                ToastUtils.showToastText(fragment.context, "拉黑成功");
                EventTracker.onEvent("rt_block",
                        new JsonBuilder().put("category_name", "profile")
                                .put("relation_status", info.relation_status)
                                .put("friend_uid", info.user.uid).put("school_id", info.school_id)
                                .put("enter_from", "other_homepage")
                                .build());
            } else {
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
