/*
 * Calls AppNavigator.openProfileWithAttr with the fixed value 1 and the header view's context; the
 * sibling NavigateType listeners differ only in this constant.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

class NavigateType1ClickListener implements View.OnClickListener {

    final UserProfileHeaderView view;

    NavigateType1ClickListener(UserProfileHeaderView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        AppNavigator.getInstance().openProfileWithAttr(view.getContext(), 1);
    }
}
