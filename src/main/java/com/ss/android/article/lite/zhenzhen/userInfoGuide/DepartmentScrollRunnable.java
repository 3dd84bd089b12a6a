/*
 * Slides the department step's content out. Its offset is measured from the bottom edge of the
 * user-name answer view rather than from an input container.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

class DepartmentScrollRunnable implements Runnable {
    final InteractorDepartment interactor;

    DepartmentScrollRunnable(InteractorDepartment interactorDepartment) {
        this.interactor = interactorDepartment;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.interactor.getMvpView().isViewValid()) {
            // Bottom edge is y plus height. For example, y 120.0 and height 48 give
            // computeOffset(168); the int cast drops any fraction of y.
            UserInfoGuideView.ScrollOffset scrollOffset = this.interactor.getMvpView().computeOffset((int) (this.interactor.mUserNameAnwser.getHeight() + this.interactor.mUserNameAnwser.getY()));
            ViewAnimations.slideOutAndHide(this.interactor.contentView, scrollOffset.startDelay, scrollOffset.translationY);
        }
    }
}
