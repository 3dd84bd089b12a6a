/*
 * Forwards a debounced tap on an education control to InteractorGrade.onClickEducation. The tapped
 * view is passed along so the handler can tell which option was chosen.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GradeEducationClickListener extends DebouncingOnClickListener {
    final InteractorGrade interactor;
    final InteractorGrade_ViewBinding binding;

    GradeEducationClickListener(InteractorGrade_ViewBinding binding, InteractorGrade interactorGrade) {
        this.binding = binding;
        this.interactor = interactorGrade;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        this.interactor.onClickEducation(view);
    }
}
