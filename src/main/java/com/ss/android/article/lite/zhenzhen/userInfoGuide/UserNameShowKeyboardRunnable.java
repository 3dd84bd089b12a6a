/*
 * When run, asks the input method manager to show the soft keyboard for the user-name answer
 * field. This happens only while the host view is valid.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.view.inputmethod.InputMethodManager;

class UserNameShowKeyboardRunnable implements Runnable {
    final InteractorUserName interactor;

    UserNameShowKeyboardRunnable(InteractorUserName interactorUserName) {
        this.interactor = interactorUserName;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.interactor.getMvpView().isViewValid()) {
            InputMethodManager imm = (InputMethodManager) this.interactor.mAnswerEditText.getContext().getSystemService("input_method");
            // Flag 0 requests the keyboard without SHOW_IMPLICIT or SHOW_FORCED.
            imm.showSoftInput(this.interactor.mAnswerEditText, 0);
        }
    }
}
