/*
 * Handles a tap on the photo step's pick view, and does nothing when the guide view or its avatar
 * picker is not available.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.view.View;

/** Opens the avatar picker of the guide view. */
class PhotoPickClickListener implements View.OnClickListener {
    final InteractorPhoto interactor;

    PhotoPickClickListener(InteractorPhoto interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onClick(View view) {
        // Both checks are needed: the view can be detached, and getAvatarPicker can return null.
        if (interactor.getMvpView() != null && interactor.getMvpView().getAvatarPicker() != null) {
            interactor.getMvpView().getAvatarPicker().showPickerDialog();
        }
    }
}
