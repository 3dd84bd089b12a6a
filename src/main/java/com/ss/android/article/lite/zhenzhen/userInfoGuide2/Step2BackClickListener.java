/*
 * Forwards a debounced click on the step-two screen's bound view to
 * UserInfoGuideStep2Activity.onClickBack.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Step2BackClickListener extends DebouncingOnClickListener {
    final UserInfoGuideStep2Activity_ViewBinding binding;
    final UserInfoGuideStep2Activity activity;

    Step2BackClickListener(UserInfoGuideStep2Activity_ViewBinding binding, UserInfoGuideStep2Activity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // A second click that arrives before the base class re-enables clicks is dropped.
        activity.onClickBack(view);
    }
}
