/*
 * Opens the gathered impression screen for the profiled user with both uid and name from the
 * header's userInfo, so userInfo.user must be non-null when the user clicks.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

class ChatWithNameClickListener implements View.OnClickListener {

    final UserProfileHeaderView view;

    ChatWithNameClickListener(UserProfileHeaderView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        AppNavigator.getInstance().openGatheredImpression(this.view.context, this.view.userInfo.user.uid, this.view.userInfo.user.name);
    }
}
