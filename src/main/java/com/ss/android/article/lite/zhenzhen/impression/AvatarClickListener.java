/*
 * Handles a tap on the author avatar in a feed item title. It opens that user's profile through
 * AppNavigator with the source "feed_title". When the title has a card callback, it also logs
 * "rt_click_avatar" with the callback's event parameters.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.ss.android.account.AccountManager2;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.article.lite.zhenzhen.util.ErrorCodeUtils;
import com.ss.android.common.event.EventTracker;

class AvatarClickListener implements View.OnClickListener {

    final FeedItemTitle title;
    final DongtaiBean.DongtaiDataBean.UserBean user;

    AvatarClickListener(FeedItemTitle title, DongtaiBean.DongtaiDataBean.UserBean user) {
        this.title = title;
        this.user = user;
    }

    @Override
    public void onClick(View view) {

        // Clicking one's own avatar does not open the profile
        if (!ErrorCodeUtils.isAccountErrorCode(title.dongtai.dongtai_type)
                && user.uid != AccountManager2.getInstance().getUserId()) {
            // This is reached only when the item's dongtai_type is not an account error code, so
            // avatars on such items do nothing on tap.
            AppNavigator.getInstance()
                    .openGroupWithName(title.baseContext, user.uid,
                            "feed_title");
            // Only the event is skipped when no card callback is attached; the profile still
            // opens.
            if (title.cardCallback != null) {
                EventTracker.onEvent("rt_click_avatar",
                        title.cardCallback.getEventParams().build());
            }
        }
    }

}
