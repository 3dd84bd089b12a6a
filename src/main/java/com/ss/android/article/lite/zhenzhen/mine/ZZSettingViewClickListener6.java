/*
 * Debounced click listener that delegates the clicked view to the settings activity's shared
 * onClick method. The binding field is kept but not used by doClick.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ZZSettingViewClickListener6 extends DebouncingOnClickListener {
  final ZZSettingActivty_ViewBinding binding;
  final ZZSettingActivty activity;

  ZZSettingViewClickListener6(ZZSettingActivty_ViewBinding binding, ZZSettingActivty activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    activity.onClick(v);
  }
}
