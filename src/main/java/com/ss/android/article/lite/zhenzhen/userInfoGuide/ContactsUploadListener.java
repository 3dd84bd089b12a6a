package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import com.ss.android.account.avatar.AvatarUploader;

/** Ends the guide setup once the guide view's pending upload is done. */
class ContactsUploadListener implements AvatarUploader.Callback {
    final InteractorPhoto interactor;

    ContactsUploadListener(InteractorPhoto interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onUploadDone() {
        interactor.finishAccountSetup();
    }
}
