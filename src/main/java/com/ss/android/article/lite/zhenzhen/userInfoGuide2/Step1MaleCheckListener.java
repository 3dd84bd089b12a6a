/*
 * Relays every checked-state change of a compound button to
 * UserInfoGuideStep1Activity.onMaleCheckboxChanged, passing only the new state. There is no
 * debouncing here, so each change reaches the activity, including changes made from code.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.widget.CompoundButton;

class Step1MaleCheckListener implements CompoundButton.OnCheckedChangeListener {
  final UserInfoGuideStep1Activity_ViewBinding binding;

  final UserInfoGuideStep1Activity activity;

  Step1MaleCheckListener(UserInfoGuideStep1Activity_ViewBinding binding,
      UserInfoGuideStep1Activity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    this.activity.onMaleCheckboxChanged(isChecked);
  }
}
