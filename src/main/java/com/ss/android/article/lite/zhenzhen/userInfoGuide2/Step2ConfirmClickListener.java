/*
 * Routes a debounced click on the step-two screen to onClickConfirm of UserInfoGuideStep2Activity.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Step2ConfirmClickListener extends DebouncingOnClickListener {
    final UserInfoGuideStep2Activity_ViewBinding binding;
    final UserInfoGuideStep2Activity activity;

    Step2ConfirmClickListener(UserInfoGuideStep2Activity_ViewBinding binding, UserInfoGuideStep2Activity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // All work and checks on confirm happen inside onClickConfirm, not here.
        activity.onClickConfirm(view);
    }
}
