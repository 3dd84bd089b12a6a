/*
 * Slides the permission step's input area out of sight by the offset and delay that the guide view
 * computes from the input container's height.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

class PermissionViewRunnable implements Runnable {
    final InteractorPermission interactor;

    PermissionViewRunnable(InteractorPermission interactor) {
        this.interactor = interactor;
    }

    @Override
    public void run() {
        // This runs later than it was scheduled, so the guide view may already be gone or invalid;
        // in that case nothing happens.
        if (interactor.getMvpView() != null && interactor.getMvpView().isViewValid()) {
            UserInfoGuideView.ScrollOffset offset = interactor.getMvpView().computeOffset(interactor.mInputContainer.getHeight());
            ViewAnimations.slideOutAndHide(interactor.contentView, offset.startDelay, offset.translationY);
        }
    }
}
