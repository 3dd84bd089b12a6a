/*
 * Forwards a debounced tap on a second education control to the same
 * InteractorGrade.onClickEducation handler. The view argument tells the handler which option was
 * tapped.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GradeEducationTapListener extends DebouncingOnClickListener {
    final InteractorGrade interactor;
    final InteractorGrade_ViewBinding binding;

    GradeEducationTapListener(InteractorGrade_ViewBinding binding, InteractorGrade interactorGrade) {
        this.binding = binding;
        this.interactor = interactorGrade;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        this.interactor.onClickEducation(view);
    }
}
