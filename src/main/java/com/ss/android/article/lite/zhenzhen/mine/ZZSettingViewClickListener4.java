/*
 * Debounced click listener sending the clicked view to the settings activity's onClick, the same
 * target as its numbered siblings. The binding reference is not read here.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ZZSettingViewClickListener4 extends DebouncingOnClickListener {
  final ZZSettingActivty_ViewBinding binding;
  final ZZSettingActivty activity;

  ZZSettingViewClickListener4(ZZSettingActivty_ViewBinding binding, ZZSettingActivty activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    activity.onClick(v);
  }
}
