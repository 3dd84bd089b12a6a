/*
 * Forwards a debounced click to the school fragment's onSubmitManualInputSchool with the clicked
 * view, so a quick double tap on submit runs the handler only once.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitManualSchoolClickListener extends DebouncingOnClickListener {
  final EditSchoolActivityFragment_ViewBinding viewBinding;

  final EditSchoolActivityFragment fragment;

  SubmitManualSchoolClickListener(EditSchoolActivityFragment_ViewBinding viewBinding,
      EditSchoolActivityFragment fragment) {
    this.viewBinding = viewBinding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.onSubmitManualInputSchool(v);
  }
}
