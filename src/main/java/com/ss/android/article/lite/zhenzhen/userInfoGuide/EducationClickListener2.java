/*
 * Does the same as the other education listener: each click that the debouncing base class lets
 * through goes to the grade interactor's onClickEducation. That lets a second view trigger the
 * same action.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EducationClickListener2 extends DebouncingOnClickListener {
  final InteractorGrade grade;
  final InteractorGrade_ViewBinding binding;

  EducationClickListener2(InteractorGrade_ViewBinding binding, InteractorGrade grade) {
    this.binding = binding;
    this.grade = grade;
  }

  @Override
  public void doClick(View view) {
    grade.onClickEducation(view);
  }
}
