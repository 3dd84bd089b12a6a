/*
 * Handles cancellation of the user-name loading dialog. It drops the interactor's reference to the
 * dialog and re-enables the next button.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.content.DialogInterface;

class UserNameCancelListener implements DialogInterface.OnCancelListener {
    final InteractorUserName interactor;

    UserNameCancelListener(InteractorUserName interactorUserName) {
        this.interactor = interactorUserName;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialog) {
        // With the field null, UserNameSubmitCallback ignores any later response, since its
        // handlers require a non-null loadingDialog.
        this.interactor.loadingDialog = null;
        this.interactor.mNextBtn.setEnabled(true);
    }
}
