/*
 * Forwards each click on the bound view to the grade interactor's onClickEducation. ButterKnife's
 * debouncing base class lets only one click through at a time and drops rapid repeats, and doClick
 * receives the clicks it lets through.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EducationClickListener extends DebouncingOnClickListener {
  final InteractorGrade grade;
  final InteractorGrade_ViewBinding binding;

  EducationClickListener(InteractorGrade_ViewBinding binding, InteractorGrade grade) {
    this.binding = binding;
    this.grade = grade;
  }

  @Override
  public void doClick(View view) {
    grade.onClickEducation(view);
  }
}
