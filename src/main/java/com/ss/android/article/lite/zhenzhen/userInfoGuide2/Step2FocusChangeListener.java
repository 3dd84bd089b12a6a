/*
 * Reports focus changes on the bound view to UserInfoGuideStep2Activity.onFocusChanged.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.view.View;

class Step2FocusChangeListener implements View.OnFocusChangeListener {
    final UserInfoGuideStep2Activity_ViewBinding binding;
    final UserInfoGuideStep2Activity activity;

    Step2FocusChangeListener(UserInfoGuideStep2Activity_ViewBinding binding, UserInfoGuideStep2Activity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // The gained-or-lost flag is dropped, so onFocusChanged runs both when focus is gained and
        // when it is lost.
        activity.onFocusChanged(view);
    }
}
