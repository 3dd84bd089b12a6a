/*
 * Debounced click listener that passes the clicked view to the settings activity's shared onClick.
 * The view is that method's only input for telling clicks apart. The binding field is unused here.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ZZSettingViewClickListener1 extends DebouncingOnClickListener {
  final ZZSettingActivty_ViewBinding binding;
  final ZZSettingActivty activity;

  ZZSettingViewClickListener1(ZZSettingActivty_ViewBinding binding, ZZSettingActivty activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    activity.onClick(v);
  }
}
