/*
 * Opens the visitors screen with the profiled user's name and the header's visitorList. It does so
 * only when that list is non-null and non-empty, so taps before VisitorsCallback fills the list do
 * nothing.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

class ShareTagsClickListener implements View.OnClickListener {

    final UserProfileHeaderView view;

    ShareTagsClickListener(UserProfileHeaderView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.visitorList != null && view.visitorList.size() != 0) {
            AppNavigator.getInstance().openVisitors(view.context, view.userInfo.getUsername(), view.visitorList);
        }
    }
}
