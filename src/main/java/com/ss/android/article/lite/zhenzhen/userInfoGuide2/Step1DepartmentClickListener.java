/*
 * Passes each click that the debouncing base class lets through to
 * UserInfoGuideStep1Activity.onClickDepartment, with the clicked view. Rapid repeat clicks are
 * dropped before doClick runs.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Step1DepartmentClickListener extends DebouncingOnClickListener {
  final UserInfoGuideStep1Activity_ViewBinding binding;

  final UserInfoGuideStep1Activity activity;

  Step1DepartmentClickListener(UserInfoGuideStep1Activity_ViewBinding binding,
      UserInfoGuideStep1Activity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onClickDepartment(view);
  }
}
