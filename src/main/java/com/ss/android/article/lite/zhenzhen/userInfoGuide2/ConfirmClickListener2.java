/*
 * Does the same as the other confirm listener: a debounced click on its view calls the activity's
 * onConfirm with that view, so two views can lead to one confirm handler.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfirmClickListener2 extends DebouncingOnClickListener {
    final UserInfoGuideStep1Activity activity;
    final UserInfoGuideStep1Activity_ViewBinding binding;

    ConfirmClickListener2(UserInfoGuideStep1Activity_ViewBinding viewBinding, UserInfoGuideStep1Activity activity) {
        this.binding = viewBinding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onConfirm(v);
    }
}
