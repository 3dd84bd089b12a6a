/*
 * Calls AppNavigator.openProfileWithAttr with the constant 2, using the header view's context;
 * apart from that value it matches the other NavigateType listeners.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

class NavigateType2ClickListener implements View.OnClickListener {

    final UserProfileHeaderView view;

    NavigateType2ClickListener(UserProfileHeaderView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        AppNavigator.getInstance().openProfileWithAttr(view.getContext(), 2);
    }
}
