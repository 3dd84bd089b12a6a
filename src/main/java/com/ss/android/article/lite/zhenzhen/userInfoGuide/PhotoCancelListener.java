package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.content.DialogInterface;

/** Cancelling the loading dialog lets the user confirm again. */
class PhotoCancelListener implements DialogInterface.OnCancelListener {
    final InteractorPhoto interactor;

    PhotoCancelListener(InteractorPhoto interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        interactor.mConfirmBtn.setEnabled(true);
    }
}
