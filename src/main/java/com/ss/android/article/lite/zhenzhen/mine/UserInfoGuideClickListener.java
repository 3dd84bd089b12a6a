/*
 * Forwards a debounced click to the mine fragment's gotoUserInfoGuidePage with the clicked view,
 * and drops repeat taps until the debounce resets.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserInfoGuideClickListener extends DebouncingOnClickListener {
  final ZhenZhenMineActivityFragment_ViewBinding viewBinding;

  final ZhenZhenMineActivityFragment fragment;

  UserInfoGuideClickListener(ZhenZhenMineActivityFragment_ViewBinding viewBinding,
      ZhenZhenMineActivityFragment fragment) {
    this.viewBinding = viewBinding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.gotoUserInfoGuidePage(v);
  }
}
