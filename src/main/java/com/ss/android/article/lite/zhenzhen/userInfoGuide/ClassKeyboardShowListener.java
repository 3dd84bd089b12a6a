/*
 * After an animation ends, asks the input method manager to show the soft keyboard for the class
 * edit text. This only happens while the MVP view exists and is valid.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.inputmethod.InputMethodManager;

class ClassKeyboardShowListener extends AnimatorListenerAdapter {
    final InteractorClass interactor;

    ClassKeyboardShowListener(InteractorClass interactorClass) {
        this.interactor = interactorClass;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        // The null check comes before isViewValid, so a detached interactor is skipped rather than
        // dereferenced.
        if (this.interactor.getMvpView() != null && this.interactor.getMvpView().isViewValid()) {
            InputMethodManager imm = (InputMethodManager) this.interactor.mClassEditText.getContext().getSystemService("input_method");
            // Flag 0 requests the keyboard without SHOW_IMPLICIT or SHOW_FORCED.
            imm.showSoftInput(this.interactor.mClassEditText, 0);
        }
    }
}
