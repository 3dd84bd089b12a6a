/*
 * Slides the finish step's content out. The offset comes from the input container's bottom within
 * its parent, top plus height. For example, top 200 and height 60 give computeOffset(260).
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

class FinishScrollRunnable implements Runnable {
    final InteractorFinish interactor;

    FinishScrollRunnable(InteractorFinish interactorFinish) {
        this.interactor = interactorFinish;
    }

    @Override // java.lang.Runnable
    public void run() {
        UserInfoGuideView.ScrollOffset scrollOffset = this.interactor.getMvpView().computeOffset(this.interactor.mInputContainer.getHeight() + this.interactor.mInputContainer.getTop());
        ViewAnimations.slideOutAndHide(this.interactor.contentView, scrollOffset.startDelay, scrollOffset.translationY);
    }
}
