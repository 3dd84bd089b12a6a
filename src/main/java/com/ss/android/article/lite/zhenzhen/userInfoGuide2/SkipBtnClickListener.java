/*
 * Sends a debounced click on the bound view to the choose-school activity's clickSkipBtn; the
 * binding and activity are set once in the constructor.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SkipBtnClickListener extends DebouncingOnClickListener {

    final UserInfoGuideChooseSchoolActivity_ViewBinding binding;
    final UserInfoGuideChooseSchoolActivity activity;

    SkipBtnClickListener(UserInfoGuideChooseSchoolActivity_ViewBinding binding, UserInfoGuideChooseSchoolActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is passed through unchanged.
        activity.clickSkipBtn(view);
    }
}
