/*
 * When run, slides the age step's content view out and hides it. The offset comes from the MVP
 * view's computeOffset, given the input container's height.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

class AgeScrollRunnable implements Runnable {
    final InteractorAge interactor;

    AgeScrollRunnable(InteractorAge interactorAge) {
        this.interactor = interactorAge;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Once the host view is no longer valid, nothing is animated.
        if (this.interactor.getMvpView().isViewValid()) {
            UserInfoGuideView.ScrollOffset scrollOffset = this.interactor.getMvpView().computeOffset(this.interactor.mInputContainer.getHeight());
            ViewAnimations.slideOutAndHide(this.interactor.contentView, scrollOffset.startDelay, scrollOffset.translationY);
        }
    }
}
