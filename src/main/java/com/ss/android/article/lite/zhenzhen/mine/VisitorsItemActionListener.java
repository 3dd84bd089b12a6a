/*
 * When a visitor is tapped, calls AppNavigator.openGroupWithName with the visitors activity, the
 * visitor's uid and the source tag "my_friend".
 */
package com.ss.android.article.lite.zhenzhen.mine;

import com.ss.android.article.lite.zhenzhen.data.VistorBean;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

class VisitorsItemActionListener implements VisitorAdapter.OnVisitorClickListener {
 final VisitorsActivity activity;

    VisitorsItemActionListener(VisitorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisitorClick(VistorBean.User user) {
        AppNavigator.getInstance().openGroupWithName(activity, user.uid, "my_friend");
    }
}
