/*
 * Forwards a tap on the follow control to FeedItemTitle.requestAddFriend for the user given at
 * construction, so a listener built for one user keeps targeting that user.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;

class FollowClickListener implements View.OnClickListener {

    final FeedItemTitle title;
    final DongtaiBean.DongtaiDataBean.UserBean user;

    FollowClickListener(FeedItemTitle title, DongtaiBean.DongtaiDataBean.UserBean user) {
        this.title = title;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        title.requestAddFriend(user);
    }
}
