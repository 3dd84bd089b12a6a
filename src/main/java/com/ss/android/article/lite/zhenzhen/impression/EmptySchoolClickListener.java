/*
 * Opens the school-friend search for the signed-in user's school when the empty-state view is
 * tapped, passing that user's school_id and school name.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;

class EmptySchoolClickListener implements View.OnClickListener {

    final EmptyImpressionAdapterDelegate delegate;

    EmptySchoolClickListener(EmptyImpressionAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        // The current user is looked up on each click, so a school changed since binding is used.
        UserInfo user = UserInfoManager.getInstance().getCurrentUser();
        AppNavigator.getInstance().openSchoolFriendSearch(delegate.context, user.school_id,
                user.school);
    }

}
