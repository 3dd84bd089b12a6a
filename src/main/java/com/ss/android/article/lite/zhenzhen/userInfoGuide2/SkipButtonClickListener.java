/*
 * Calls UserInfoGuideChooseSchoolActivity.clickSkipBtn for each click that gets past ButterKnife's
 * debounce in the base class's onClick.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SkipButtonClickListener extends DebouncingOnClickListener {
    final UserInfoGuideChooseSchoolActivity_ViewBinding binding;
    final UserInfoGuideChooseSchoolActivity activity;

    SkipButtonClickListener(UserInfoGuideChooseSchoolActivity_ViewBinding binding, UserInfoGuideChooseSchoolActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Nothing is returned, and any effect of the click happens inside the activity.
        activity.clickSkipBtn(view);
    }
}
