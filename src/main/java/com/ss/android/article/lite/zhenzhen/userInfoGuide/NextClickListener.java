/*
 * Sends each debounced click on the bound view to the grade interactor's onClickNext.
 * ButterKnife's base class drops rapid repeat clicks before doClick is reached, so one tap causes
 * one call.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NextClickListener extends DebouncingOnClickListener {
  final InteractorGrade grade;
  final InteractorGrade_ViewBinding binding;

  NextClickListener(InteractorGrade_ViewBinding binding, InteractorGrade grade) {
    this.binding = binding;
    this.grade = grade;
  }

  @Override
  public void doClick(View view) {
    grade.onClickNext(view);
  }
}
