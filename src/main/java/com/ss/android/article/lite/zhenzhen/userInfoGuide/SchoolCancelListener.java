package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.content.DialogInterface;

/** Cancelling the loading dialog lets the user submit the typed school again. */
class SchoolCancelListener implements DialogInterface.OnCancelListener {
    final InteractorSchool interactor;

    SchoolCancelListener(InteractorSchool interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        interactor.mSubmitBtn.setEnabled(interactor.mSchoolInputEdt.getText().length() > 0);
    }
}
