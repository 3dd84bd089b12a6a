/*
 * Passes a debounced click to UserInfoGuideStep2Activity.confirmDepartment, along with the clicked
 * view.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Step2ConfirmDepartmentClickListener extends DebouncingOnClickListener {
    final UserInfoGuideStep2Activity_ViewBinding binding;
    final UserInfoGuideStep2Activity activity;

    Step2ConfirmDepartmentClickListener(UserInfoGuideStep2Activity_ViewBinding binding, UserInfoGuideStep2Activity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The base class decides whether a click gets here; once it does, this method always
        // forwards it.
        activity.confirmDepartment(view);
    }
}
