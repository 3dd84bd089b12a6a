/*
 * Handles a debounced click by calling two activity handlers in turn, first clickCloseBtn and then
 * clickCloseSchool, both with the same clicked view.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseSchoolClickListener extends DebouncingOnClickListener {
    final UserInfoGuideChooseSchoolActivity_ViewBinding binding;
    final UserInfoGuideChooseSchoolActivity activity;

    CloseSchoolClickListener(UserInfoGuideChooseSchoolActivity_ViewBinding binding, UserInfoGuideChooseSchoolActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Both handlers run for every click that passes the debounce, and neither result is
        // checked.
        activity.clickCloseBtn(view);
        activity.clickCloseSchool(view);
    }
}
