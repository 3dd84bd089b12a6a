/*
 * Debounced click listener that routes settings-option clicks to the activity's onClickSetting and
 * ignores the clicked view. The binding reference is stored but not used here.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ZZSettingOptionClickListener extends DebouncingOnClickListener {
  final ZZSettingActivty_ViewBinding binding;
  final ZZSettingActivty activity;

  ZZSettingOptionClickListener(ZZSettingActivty_ViewBinding binding, ZZSettingActivty activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    activity.onClickSetting();
  }
}
