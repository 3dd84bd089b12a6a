/*
 * Created by the step-one view binding. It forwards each click that the debouncing base class lets
 * through to the activity's clickBack, passing the clicked view.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Step1BackClickListener extends DebouncingOnClickListener {
  final UserInfoGuideStep1Activity_ViewBinding binding;

  final UserInfoGuideStep1Activity activity;

  Step1BackClickListener(UserInfoGuideStep1Activity_ViewBinding binding,
      UserInfoGuideStep1Activity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.clickBack(view);
  }
}
