/*
 * Forwards any focus change on the bound view to activity.onFocusChanged, passing only the view.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {
    final UserInfoGuideChooseSchoolActivity_ViewBinding binding;
    final UserInfoGuideChooseSchoolActivity activity;

    FocusChangeListener(UserInfoGuideChooseSchoolActivity_ViewBinding binding, UserInfoGuideChooseSchoolActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // The gained-or-lost flag b is not passed on, so onFocusChanged is called both when focus
        // arrives and when it leaves.
        activity.onFocusChanged(view);
    }
}
