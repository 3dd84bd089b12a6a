/*
 * Replays an education selection for the stored view by calling InteractorGrade.onClickEducation
 * when run. It does nothing if the MVP view is null or invalid.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.view.View;

class GradeEducationClickRunnable implements Runnable {
    final InteractorGrade interactor;
    final View view;

    GradeEducationClickRunnable(InteractorGrade interactorGrade, View view) {
        this.interactor = interactorGrade;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.interactor.getMvpView() != null && this.interactor.getMvpView().isViewValid()) {
            this.interactor.onClickEducation(this.view);
        }
    }
}
