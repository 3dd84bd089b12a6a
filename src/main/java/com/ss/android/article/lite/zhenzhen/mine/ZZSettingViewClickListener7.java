/*
 * Debounced click listener passing the clicked view to the settings activity's onClick, like the
 * other numbered listeners. The binding is stored and otherwise unused here.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ZZSettingViewClickListener7 extends DebouncingOnClickListener {
  final ZZSettingActivty_ViewBinding binding;
  final ZZSettingActivty activity;

  ZZSettingViewClickListener7(ZZSettingActivty_ViewBinding binding, ZZSettingActivty activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    activity.onClick(v);
  }
}
