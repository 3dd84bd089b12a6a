/*
 * Calls AppNavigator.openProfileWithAttr with the constant 4 and the header view's context; apart
 * from that value it matches the other NavigateType listeners.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

class NavigateType4ClickListener implements View.OnClickListener {

    final UserProfileHeaderView view;

    NavigateType4ClickListener(UserProfileHeaderView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        AppNavigator.getInstance().openProfileWithAttr(view.getContext(), 4);
    }
}
