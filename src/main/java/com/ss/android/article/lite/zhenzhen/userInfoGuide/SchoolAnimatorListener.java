/*
 * After the school step's animation ends, gives the search box focus and asks for the soft
 * keyboard, but only while the guide view is still valid.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.inputmethod.InputMethodManager;

/** Once the search area is in place, the search box takes the focus and the keyboard. */
class SchoolAnimatorListener extends AnimatorListenerAdapter {
    final InteractorSchool interactor;

    SchoolAnimatorListener(InteractorSchool interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (interactor.getMvpView() != null && interactor.getMvpView().isViewValid()) {
            interactor.mSearchBox.requestFocus();
            // "input_method" is the value of Context.INPUT_METHOD_SERVICE; flags of 0 ask for the
            // keyboard with no extra options.
            InputMethodManager imm = (InputMethodManager) interactor.mSearchBox.getContext().getSystemService("input_method");
            imm.showSoftInput(interactor.mSearchBox, 0);
        }
    }
}
