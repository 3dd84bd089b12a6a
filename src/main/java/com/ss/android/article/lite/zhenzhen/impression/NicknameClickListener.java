/*
 * Handles a tap on the author nickname in a feed item title. It opens that user's profile with the
 * source "feed_title" and logs "rt_click_nickname" when the title has a card callback.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.article.lite.zhenzhen.util.ErrorCodeUtils;
import com.ss.android.common.event.EventTracker;

class NicknameClickListener implements View.OnClickListener {

    final FeedItemTitle title;
    final DongtaiBean.DongtaiDataBean.UserBean user;

    NicknameClickListener(FeedItemTitle title, DongtaiBean.DongtaiDataBean.UserBean user) {
        this.title = title;
        this.user = user;
    }

    @Override
    public void onClick(View view) {

        // Unlike the avatar listener, there is no check against the signed-in user, so tapping
        // one's own nickname still opens the profile. Only items with an account error code type
        // stay inert.
        if (!ErrorCodeUtils.isAccountErrorCode(title.dongtai.dongtai_type)) {
            AppNavigator.getInstance()
                    .openGroupWithName(title.baseContext, user.uid,
                            "feed_title");
            if (title.cardCallback != null) {
                EventTracker.onEvent("rt_click_nickname",
                        title.cardCallback.getEventParams().build());
            }
        }
    }

}
