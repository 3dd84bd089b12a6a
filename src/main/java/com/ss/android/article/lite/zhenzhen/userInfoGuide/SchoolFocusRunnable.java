/*
 * Focuses the school name field and opens the keyboard. It checks the guide view first, because it
 * runs later and the view may be gone by then.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.view.inputmethod.InputMethodManager;

/** Puts the cursor in the school name field and shows the keyboard. */
class SchoolFocusRunnable implements Runnable {
    final InteractorSchool interactor;

    SchoolFocusRunnable(InteractorSchool interactor) {
        this.interactor = interactor;
    }

    @Override
    public void run() {
        if (interactor.getMvpView() != null && interactor.getMvpView().isViewValid()) {
            interactor.mSchoolInputEdt.requestFocus();
            // Same service name as Context.INPUT_METHOD_SERVICE; showSoftInput acts on the field
            // that was just focused.
            InputMethodManager imm = (InputMethodManager) interactor.mSchoolInputEdt.getContext().getSystemService("input_method");
            imm.showSoftInput(interactor.mSchoolInputEdt, 0);
        }
    }
}
