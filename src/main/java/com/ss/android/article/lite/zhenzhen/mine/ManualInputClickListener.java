/*
 * Forwards a debounced click to the school fragment's onChooseInputSchoolManually with the clicked
 * view. Repeat taps that arrive before the debounce resets are dropped, so one double tap runs the
 * handler once.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ManualInputClickListener extends DebouncingOnClickListener {
  final EditSchoolActivityFragment_ViewBinding viewBinding;

  final EditSchoolActivityFragment fragment;

  ManualInputClickListener(EditSchoolActivityFragment_ViewBinding viewBinding,
      EditSchoolActivityFragment fragment) {
    this.viewBinding = viewBinding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.onChooseInputSchoolManually(v);
  }
}
